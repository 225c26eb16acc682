/*
 * Wraps a single Staff instance, created with the model so its database connection is attempted
 * then.
 */
package com.example.schedulerapp;

public class Model {

    Staff staff;

    public Model() {
        this.staff = new Staff();
    }
}
