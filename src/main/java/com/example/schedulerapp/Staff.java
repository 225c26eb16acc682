/*
 * Keeps employee records in the Employees table over one JDBC connection held in a static field,
 * so every Staff instance shares it. The constructor opens that connection or reuses it, and each
 * operation then runs one SQL statement on it. Each operation prints any exception instead of
 * throwing it, so callers see no failure except through the string that printEmployees returns.
 */
package com.example.schedulerapp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Staff {

    /**
     * Shared by all instances; it stays null if the first connection attempt fails.
     */
    private static Connection dbConnection;

    protected Staff() {
        connectDataBase();
    }

    protected String connectDataBase() {
        try {
            // Reconnects only when there is no connection yet or isValid fails within a 5-second
            // timeout; otherwise the existing connection is reused.
            if (dbConnection == null || !dbConnection.isValid(5)) {
                dbConnection = DriverManager.getConnection("jdbc:mysql://localhost:3306/ScheduleApp", "root", "password");
            }
            return "Successfully connected to database.";
        } catch (Exception e) {
            System.out.println(e.fillInStackTrace());
            return "Couldn't connect to database.";
        }
    }

    /**
     * If dbConnection is null, the prepareStatement call throws inside the try. The error is then
     * printed, and the method still prints its message and returns normally.
     */
    protected void addEmployee(String firstName, String lastName) {
        try {
            PreparedStatement myStatement = dbConnection.prepareStatement("insert into Employees (first_name,last_name) values (?, ?)");
            myStatement.setString(1, firstName);
            myStatement.setString(2, lastName);
            myStatement.executeUpdate();
            myStatement.close();
        } catch (Exception e) {
            System.out.println(e.fillInStackTrace());
        }
        System.out.println("Employee Added");
    }

    protected void editEmployee(int ID, String firstName, String lastName) {
        try {
            // Parameters bind by position: the first name, then the last name, then the id in the
            // where clause. An id with no matching row changes nothing.
            PreparedStatement myStatement = dbConnection.prepareStatement("update Employees set first_name = ?, last_name = ? where employee_id = ?");
            myStatement.setString(1, firstName);
            myStatement.setString(2, lastName);
            myStatement.setInt(3, ID);
            myStatement.executeUpdate();
            myStatement.close();
        } catch (Exception e) {
            System.out.println(e.fillInStackTrace());
        }
        System.out.println("Employee Edited");
    }

    protected void removeEmployee(int ID) {
        try {
            Statement myStatement = dbConnection.createStatement();
            // The int id is appended straight into the SQL text; an id with no matching row
            // deletes nothing.
            myStatement.executeUpdate("delete from Employees where employee_id = " + ID );
            myStatement.close();

        } catch (Exception e) {
            System.out.println(e.fillInStackTrace());
        }
        System.out.println("Employee Removed");
    }

    protected String printEmployees() {
        try {
            Statement myStatement = dbConnection.createStatement();
            ResultSet myRs = myStatement.executeQuery("select * from Employees");

            // Prints one line per row in the order id, last name, first name. An empty table
            // prints nothing and still returns success.
            while (myRs.next()) {
                System.out.println("id: " + myRs.getString("employee_ID") + ", " + myRs.getString("last_name") + ", " + myRs.getString("first_name"));
            }
            myStatement.close();

        } catch (Exception e) {
            System.out.println(e.fillInStackTrace());
            return "fail";
        }
        return "success";
    }

}
