/*
 * Handles the scheduler's UI events. Placeholder buttons print a log line. Navigation handlers
 * load FXML pieces and swap the window's scene. Staff handlers read text fields and pass their
 * values to the Staff object held by this controller's Model. Every navigation handler finds the
 * current Stage through the clicked Node, builds a new 800 by 600 Scene and shows it. Staff
 * changes reach the database through model.staff, whose connection is shared by all Staff
 * instances.
 */
package com.example.schedulerapp;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

public class Controller {

    /**
     * Built when the controller is constructed, so a database connection attempt happens then.
     * Each controller instance gets its own Model, but the Staff inside it reuses one static
     * connection.
     */
    Model model = new Model();

    /**
     * FXMLLoader injects this field from the element whose fx:id matches the field name. In views
     * without that element the field stays null, so each staff handler only works from the form
     * that defines its fields.
     */
    @FXML
    private TextField addFirstName;
    @FXML
    private TextField addLastName;
    @FXML
    private TextField removeID;
    @FXML
    private TextField editID;
    @FXML
    private TextField editFirstName;
    @FXML
    private TextField editLastName;


    /**
     * Each placeholder handler only logs its button name to standard output.
     */
    public void scheduleButtonClicked() {
        System.out.println("schedule button clicked");
    }
    public void paystubButtonClicked() {
        System.out.println("paystub button clicked");
    }
    public void availabilityButtonClicked() {
        System.out.println("availability button clicked");
    }
    public void timeoffButtonClicked() {
        System.out.println("timeoff button clicked");
    }
    public void dailyScheduleButtonClicked() {
        System.out.println("daily schedule button clicked");
    }
    public void weeklyScheduleButtonClicked() {
        System.out.println("weekly schedule button clicked");
    }
    public void pickupsButtonClicked() {
        System.out.println("pickups button clicked");
    }
    public void prevButtonClicked() {
        System.out.println("prev button clicked");
    }
    public void jumpButtonClicked() {
        System.out.println("jump button clicked");
    }
    public void nextButtonClicked() {
        System.out.println("next button clicked");
    }

    /**
     * Assembles the manager daily-schedule screen as a BorderPane from four FXML files, each
     * resolved relative to this class. The header goes on top, the side panel on the left, the
     * bottom panel at the bottom and the grid in the center. If any load throws, the method exits
     * before the scene is replaced, so the current screen stays shown.
     */
    public void managerLoginClicked(MouseEvent mouseEvent) throws IOException {
        BorderPane root = new BorderPane();
        FXMLLoader gridLoader = new FXMLLoader(getClass().getResource("dailySchedManager.fxml"));
        Parent grid = gridLoader.load();
        FXMLLoader headerLoader = new FXMLLoader(getClass().getResource("headerManager.fxml"));
        Parent header = headerLoader.load();
        FXMLLoader sideLoader = new FXMLLoader(getClass().getResource("schedSidePanel.fxml"));
        Parent sidePanel = sideLoader.load();
        FXMLLoader bottomLoader = new FXMLLoader(getClass().getResource("schedBottomPanelManager.fxml"));
        Parent bottomPanel = bottomLoader.load();

        root.setTop(header);
        root.setLeft(sidePanel);
        root.setBottom(bottomPanel);
        root.setCenter(grid);

        // The event source must be a Node already shown in a Stage. The cast reaches that window,
        // so the new scene replaces the current one in place instead of opening another window.
        Stage stage = (Stage)((Node)mouseEvent.getSource()).getScene().getWindow();
        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();
    }

    /**
     * Shows the employee view as a single FXML root, without the BorderPane assembly used by the
     * manager screens.
     */
    public void employeeLoginClicked(MouseEvent mouseEvent) throws IOException {
        FXMLLoader employeeLoader = new FXMLLoader(getClass().getResource("mainView.fxml"));
        Parent root = employeeLoader.load();

        Stage stage = (Stage)((Node)mouseEvent.getSource()).getScene().getWindow();
        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();

    }

    /**
     * Returns to the login screen by replacing the scene in the same window.
     */
    public void managerLogoutClicked(MouseEvent mouseEvent) throws IOException {
        FXMLLoader loginLoader = new FXMLLoader(getClass().getResource("login.fxml"));
        Parent root = loginLoader.load();

        Stage stage = (Stage)((Node)mouseEvent.getSource()).getScene().getWindow();
        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();
    }

    /**
     * Opens the add-employee form. It uses the same layout as the manager screen, but with the
     * staff side panel and no bottom region.
     */
    public void staffManagerClicked(MouseEvent mouseEvent) throws IOException {
        BorderPane root = new BorderPane();
        FXMLLoader gridLoader = new FXMLLoader(getClass().getResource("addEmployee.fxml"));
        Parent grid = gridLoader.load();

        FXMLLoader headerLoader = new FXMLLoader(getClass().getResource("headerManager.fxml"));
        Parent header = headerLoader.load();

        FXMLLoader sideLoader = new FXMLLoader(getClass().getResource("staffManagerSidePanel.fxml"));
        Parent sidePanel = sideLoader.load();

        root.setTop(header);
        root.setLeft(sidePanel);
        root.setCenter(grid);

        Stage stage = (Stage)((Node)mouseEvent.getSource()).getScene().getWindow();
        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();

    }

    /**
     * Same layout as staffManagerClicked, differing only in the center form it loads.
     */
    public void editStaffSidePanelClicked(MouseEvent mouseEvent) throws IOException {
        BorderPane root = new BorderPane();
        FXMLLoader gridLoader = new FXMLLoader(getClass().getResource("editEmployee.fxml"));
        Parent grid = gridLoader.load();

        FXMLLoader headerLoader = new FXMLLoader(getClass().getResource("headerManager.fxml"));
        Parent header = headerLoader.load();

        FXMLLoader sideLoader = new FXMLLoader(getClass().getResource("staffManagerSidePanel.fxml"));
        Parent sidePanel = sideLoader.load();

        root.setTop(header);
        root.setLeft(sidePanel);
        root.setCenter(grid);

        Stage stage = (Stage)((Node)mouseEvent.getSource()).getScene().getWindow();
        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();

    }

    /**
     * Same layout again, with the remove-employee form in the center.
     */
    public void removeStaffSidePanelClicked(MouseEvent mouseEvent) throws IOException {
        BorderPane root = new BorderPane();
        FXMLLoader gridLoader = new FXMLLoader(getClass().getResource("removeEmployee.fxml"));
        Parent grid = gridLoader.load();

        FXMLLoader headerLoader = new FXMLLoader(getClass().getResource("headerManager.fxml"));
        Parent header = headerLoader.load();

        FXMLLoader sideLoader = new FXMLLoader(getClass().getResource("staffManagerSidePanel.fxml"));
        Parent sidePanel = sideLoader.load();

        root.setTop(header);
        root.setLeft(sidePanel);
        root.setCenter(grid);

        Stage stage = (Stage)((Node)mouseEvent.getSource()).getScene().getWindow();
        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();
    }

    /**
     * Prints every Employees row to standard output; the success or fail string that
     * printEmployees returns is ignored here.
     */
    public void viewStaffSidePanelClicked(MouseEvent mouseEvent) {
        model.staff.printEmployees();
    }

    /**
     * Empty fields are passed on as empty strings. The welcome line prints whether or not the
     * insert worked, because Staff catches its own errors.
     */
    public void addEmployeeClicked(MouseEvent mouseEvent) {
        String firstName = addFirstName.getText();
        String lastName = addLastName.getText();
        model.staff.addEmployee(firstName, lastName);
        System.out.println("Employee " + firstName + " " + lastName + " added to Staff. Welcome " + firstName + "!");
    }

    public void editEmployeeClicked(MouseEvent mouseEvent) {
        // Integer.parseInt throws NumberFormatException for empty or non-numeric text such as ""
        // or "12a". It is not caught here, so the update is skipped. A valid id with no matching
        // row updates nothing.
        int id = Integer.parseInt(editID.getText());
        model.staff.editEmployee(id, editFirstName.getText(), editLastName.getText());
    }

    public void removeEmployeeClicked(MouseEvent mouseEvent) {
        // Parsing follows the same rule as editEmployeeClicked: text that is not a whole number
        // throws before removeEmployee is reached.
        int id = Integer.parseInt(removeID.getText());
        model.staff.removeEmployee(id);
    }
}
