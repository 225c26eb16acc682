/*
 * Opens a JDBC connection in its constructor and keeps it in an instance field, so each Schedule
 * holds its own connection. The constructor discards the status string that connectDataBase
 * returns.
 */
package com.example.schedulerapp;

import java.sql.Connection;
import java.sql.DriverManager;

public class Schedule {

    private Connection dbConnection;

    protected Schedule() {
        connectDataBase();
    }

    protected String connectDataBase() {
        try {
            dbConnection = DriverManager.getConnection("jdbc:mysql://localhost:3306/ScheduleApp", "root", "password");
            return "Successfully connected to database.";
        } catch (Exception e) {
            System.out.println(e.fillInStackTrace());
            return "Couldn't connect to database.";
        }
    }
}
