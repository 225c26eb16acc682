module com.example.schedulerapp {
    requires javafx.controls;
    requires javafx.fxml;
    requires java.sql;


    // Lets FXMLLoader reach @FXML fields and handlers in this package by reflection.
    opens com.example.schedulerapp to javafx.fxml;
    exports com.example.schedulerapp;
}
