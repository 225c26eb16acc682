/*
 * Drives the real JavaFX screens and checks their effect on a MySQL database. The toolkit, one
 * Stage and one connection are set up once, and before each test start reloads the login screen
 * into that same stage, so every test begins at login. The fx, click and type helpers run their
 * work on the FX thread and wait for it to finish. printed captures standard output, and names and
 * add read rows back from Employees. Database rows persist between tests, so the run suffix on
 * first names tells each test's rows apart.
 */
package com.example.schedulerapp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControllerTest {

    static Stage stage;
    static Connection db;

    @BeforeAll
    static void startProgram() throws Exception {
        // Nothing queued with runLater runs until the toolkit is started, and starting it twice
        // throws, so this sits in the once-per-class setup.
        Platform.startup(() -> {});
        // A Stage must be built on the FX thread, hence the trip through fx.
        stage = fx(Stage::new);
        db = DriverManager.getConnection("jdbc:mysql://localhost:3306/ScheduleApp", "root", "password");
    }

    /**
     * JUnit makes a new instance for each test by default, so each test gets its own value; for
     * example "Ada" becomes "Ada" followed by that number.
     */
    final String run = String.valueOf(System.nanoTime());

    @BeforeEach
    void start() throws Exception {
        // start replaces the stage's scene, so no screen state from an earlier test carries over.
        fx(() -> { new SchedulerApplication().start(stage); return null; });
    }

    /**
     * Blocks until job has run on the FX thread and returns its result. Anything job throws comes
     * back wrapped in ExecutionException. It must not be called from the FX thread itself, or get
     * would wait forever.
     */
    static <T> T fx(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        Platform.runLater(task);
        return task.get();
    }

    static List<String> buttons(Node in) {
        // Texts come in scene-graph order, which the list assertions below rely on. The cast
        // assumes every node with the button style class is a Button.
        return in.lookupAll(".button").stream().map(b -> ((Button) b).getText()).toList();
    }

    static Node root() {
        return stage.getScene().getRoot();
    }

    // Clicks the last button of that name: a form's button stands after the side panel's.
    static void click(String text) throws Exception {
        fx(() -> {
            // When no button matches, orElseThrow raises an exception, which fx rethrows as
            // ExecutionException.
            Node button = root().lookupAll(".button").stream().filter(b -> ((Button) b).getText().equals(text))
                    .reduce((first, last) -> last).orElseThrow();
            // A synthetic primary-button single click at 0,0. Only handlers that listen for
            // MOUSE_CLICKED receive it.
            button.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
            return null;
        });
    }

    static void type(String id, String text) throws Exception {
        // The id is an fx:id used as a CSS id selector. A missing node ends in an exception that
        // is surfaced through fx.
        fx(() -> { ((TextField) root().lookup("#" + id)).setText(text); return null; });
    }

    static String printed(Callable<?> job) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The stream autoflushes, and the finally block restores the old stream even if job
        // throws. Output from any thread during that time is captured.
        System.setOut(new PrintStream(buffer, true));
        try {
            job.call();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    static String names(int id) throws Exception {
        ResultSet rs = db.createStatement().executeQuery("select * from Employees where employee_id = " + id);
        // Returns first and last name joined by a space, or null when no row has that id.
        return rs.next() ? rs.getString("first_name") + " " + rs.getString("last_name") : null;
    }

    // Adds an employee from the Staff Manager screen and returns the id of its row.
    int add(String firstName, String lastName) throws Exception {
        type("addFirstName", firstName + run);
        type("addLastName", lastName);
        click("Add");
        // The row can be read right away because click waits for the FX thread to finish the Add
        // handler.
        PreparedStatement query = db.prepareStatement("select employee_id from Employees where first_name = ?");
        query.setString(1, firstName + run);
        ResultSet rs = query.executeQuery();
        assertTrue(rs.next(), firstName + " has no row");
        return rs.getInt(1);
    }

    static long connections() throws Exception {
        // The server's global counter of connection attempts sits in the second column. Other
        // clients also raise it, so comparisons assume nothing else connects meanwhile.
        ResultSet rs = db.createStatement().executeQuery("show global status like 'Connections'");
        rs.next();
        return rs.getLong(2);
    }

    static void toStaffManager() throws Exception {
        click("Manager Login");
        // Staff Manager only appears after a manager login.
        click("Staff Manager");
    }

    @Test
    void startShowsLogin() {
        assertEquals("Scheduler App", stage.getTitle());
        assertEquals(List.of("Manager Login", "Employee Login"), buttons(root()));
    }

    @Test
    void managerLoginShowsSchedule() throws Exception {
        click("Manager Login");
        BorderPane pane = (BorderPane) root();
        assertEquals(List.of("Schedule", "Staff Manager", "Logout"), buttons(pane.getTop()));
        assertEquals(List.of("Daily", "Weekly", "Pickups"), buttons(pane.getLeft()));
        assertEquals(List.of("Prev", "Jump", "Next"), buttons(pane.getBottom()));
        assertInstanceOf(GridPane.class, pane.getCenter());
    }

    @Test
    void employeeLoginShowsMainView() throws Exception {
        click("Employee Login");
        assertEquals(List.of("Schedule", "Paystub", "Availability", "Time Off", "Logout"), buttons(root()));
    }

    @Test
    void staffScreensOpenBesideSidePanel() throws Exception {
        toStaffManager();
        long opened = connections();
        // Each pair is a button text and an fx:id that must appear in the center after that click.
        for (String[] screen : new String[][] {{"Edit", "editID"}, {"Remove", "removeID"}, {"Add", "addFirstName"}}) {
            click(screen[0]);
            BorderPane pane = (BorderPane) root();
            assertEquals(List.of("Add", "Edit", "Remove", "View"), buttons(pane.getLeft()));
            assertNotNull(pane.getCenter().lookup("#" + screen[1]), screen[0]);
        }
        // An equal counter shows that switching screens reused existing connections.
        assertEquals(opened, connections(), "screens opened new database connections");
    }

    @Test
    void logoutReturnsToLogin() throws Exception {
        click("Manager Login");
        click("Logout");
        assertEquals(List.of("Manager Login", "Employee Login"), buttons(root()));
    }

    @Test
    void scheduleButtonPrintsItsLine() throws Exception {
        click("Manager Login");
        // The text is matched anywhere in the captured output, so other printed lines do not
        // matter.
        assertTrue(printed(() -> { click("Weekly"); return null; }).contains("weekly schedule button clicked"));
    }

    @Test
    void addStoresBothEmployees() throws Exception {
        toStaffManager();
        int ada = add("Ada", "Lovelace");
        int alan = add("Alan", "Turing");
        assertEquals("Ada" + run + " Lovelace", names(ada));
        assertEquals("Alan" + run + " Turing", names(alan));
    }

    @Test
    void editChangesTheNames() throws Exception {
        toStaffManager();
        int id = add("Grace", "Hopper");
        click("Edit");
        // The id comes from the add helper, so it names the row this test just created.
        type("editID", String.valueOf(id));
        type("editFirstName", "Amazing");
        type("editLastName", "Grace");
        click("Save");
        assertEquals("Amazing Grace", names(id));
    }

    @Test
    void viewPrintsEveryEmployee() throws Exception {
        toStaffManager();
        int ada = add("Ada", "Lovelace");
        int alan = add("Alan", "Turing");
        String lines = printed(() -> { click("View"); return null; });
        // View is expected to print each row as "id: <id>, <last>, <first>".
        assertTrue(lines.contains("id: " + ada + ", Lovelace, Ada" + run), lines);
        assertTrue(lines.contains("id: " + alan + ", Turing, Alan" + run), lines);
    }

    @Test
    void removeDeletesOnlyThatEmployee() throws Exception {
        toStaffManager();
        int ada = add("Ada", "Lovelace");
        int alan = add("Alan", "Turing");
        // Only the side panel has a Remove button at this point; once its form is open, click
        // picks the form's Remove.
        click("Remove");
        type("removeID", "");
        // An empty id must make the form's Remove handler throw. The exception leaves fireEvent
        // and reaches the test wrapped by fx.
        assertThrows(ExecutionException.class, () -> click("Remove"));
        type("removeID", String.valueOf(ada));
        click("Remove");
        assertNull(names(ada));
        // The other employee must be left untouched.
        assertEquals("Alan" + run + " Turing", names(alan));
    }
}
