/*
 * Starts the JavaFX program: main hands control to launch, which calls start to show the login
 * layout in an 800 by 600 window.
 */
package com.example.schedulerapp;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class SchedulerApplication extends Application {

    @Override
    public void start(Stage stage) throws IOException {
        // The resource is resolved relative to this class's package, so login.fxml must sit beside
        // it.
        FXMLLoader loginLoader = new FXMLLoader(getClass().getResource("login.fxml"));
        Parent root = loginLoader.load();

        Scene scene = new Scene(root ,800, 600);
        stage.setTitle("Scheduler App");
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        launch();
    }
}
