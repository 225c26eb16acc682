/*
 * Declares an empty Employee class with no fields or methods.
 */
package com.example.schedulerapp;

public class Employee {
}
