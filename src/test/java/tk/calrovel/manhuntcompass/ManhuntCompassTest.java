package tk.calrovel.manhuntcompass;

import static java.util.Collections.nCopies;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import tk.calrovel.manhuntcompass.managers.ManhuntManager;

/** Each job through the plug-in as the stand-in server loads it from plugin.yml, one console line at a time. */
class ManhuntCompassTest {

    /**
     * Captures everything the server prints: player messages, broadcasts, info lines and error
     * lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void startServerWithOperatorAliceAndBob() throws ReflectiveOperationException {
        // ManhuntManager keeps these in static fields that outlive each server, so without this
        // reset hunters from one test would leak into the next.
        ManhuntManager.runner = null;
        ManhuntManager.hunters.clear();
        // The autoflushing PrintStream sends every println into the buffer at once; start also
        // reads plugin.yml, creates the plug-in and calls onEnable.
        server = Server.start(new PrintStream(output, true));
        // Only alice is op, so only she passes hasPermission; Refusals relies on bob failing it.
        type("join alice", "join bob", "op alice");
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    private void type(String... lines) {
        for (String line : lines) {
            server.perform(line);
        }
    }

    /** Asserts the lines printed since the last check, in order. */
    private void assertPrinted(String... lines) {
        // lines() drops the final line break, so the list holds exactly the printed lines and no
        // output compares equal to no arguments.
        assertEquals(List.of(lines), output.toString().lines().toList());
        // Clears the buffer so the next check sees only lines printed after this one.
        output.reset();
    }

    /** bob runs, alice hunts. */
    private void startHunt() {
        type("alice /manhunt setrunner bob", "alice /manhunt addhunter alice", "alice /manhunt start");
        output.reset();
    }

    @Test
    void pluginYmlEnablesTheCommandAndBothListeners() {
        // The respawn after kill gives alice a compass before info prints, and quit drops her from
        // hunters, which shows that both listeners were registered from onEnable.
        type("alice /manhunt addhunter alice", "kill alice", "info alice", "quit alice");
        assertPrinted("[alice] You've added alice as a hunter!", "[alice] You're now a hunter!",
                "alice at 0.0,64.0,0.0 compass 0.0,64.0,0.0 items [COMPASS]");
        assertTrue(ManhuntManager.hunters.isEmpty());
    }

    @Test
    void addhunterAddsThePlayerAndTellsBoth() {
        // The server looks names up in lower case, so BOB finds bob; the message repeats the name
        // as typed.
        type("alice /manhunt addhunter BOB");
        assertPrinted("[alice] You've added BOB as a hunter!", "[bob] You're now a hunter!");
        assertEquals(List.of(Bukkit.getPlayer("bob")), ManhuntManager.hunters);
    }

    @Test
    void removehunterTakesThePlayerOut() {
        type("alice /manhunt addhunter bob");
        output.reset();
        type("alice /manhunt removehunter bob");
        assertPrinted("[alice] You've removed bob as a hunter.", "[bob] You're no longer a hunter.");
        assertTrue(ManhuntManager.hunters.isEmpty());
    }

    @Test
    void setrunnerMidHuntRedirectsTheCompasses() {
        startHunt();
        // The task runs at ticks 1, 21, 41 and so on: tick 1 points at bob, who is still at
        // 0,64,0. By the run at tick 21, carol is the runner, so alice's compass moves to 3,64,3.
        type("join carol", "tp carol 3 64 3", "tick 1", "alice /manhunt setrunner carol", "tick 20", "info alice");
        assertPrinted("[alice] You've made carol the runner!", "[carol] You're now the runner!",
                "alice at 0.0,64.0,0.0 compass 3.0,64.0,3.0 items [COMPASS]");
    }

    @Test
    void startGivesCompassesThatFollowTheRunnerEveryTwentyTicks() {
        type("join carol", "alice /manhunt setrunner bob", "alice /manhunt addhunter alice",
                "alice /manhunt addhunter carol");
        output.reset();
        // The task first runs at tick 1, so carol still points at 0,64,0 before it and at 10,64,5
        // after it. After 19 more ticks, alice still shows 10,64,5. One more tick reaches tick 21
        // and shows 20,64,5.
        type("alice /manhunt start", "tp bob 10 64 5", "info carol", "tick 1", "info carol", "tp bob 20 64 5",
                "tick 19", "info alice", "tick 1", "info alice");
        assertPrinted("[broadcast] The Manhunt has started!",
                "carol at 0.0,64.0,0.0 compass 0.0,64.0,0.0 items [COMPASS]",
                "carol at 0.0,64.0,0.0 compass 10.0,64.0,5.0 items [COMPASS]",
                "alice at 0.0,64.0,0.0 compass 10.0,64.0,5.0 items [COMPASS]",
                "alice at 0.0,64.0,0.0 compass 20.0,64.0,5.0 items [COMPASS]");
    }

    @Test
    void endStopsTheCompassTask() {
        startHunt();
        // The run at tick 1 points alice at bob's 0,64,0; after end, the runs due at ticks 21 and
        // 41 never happen, so bob's move is not followed.
        type("tick 1", "alice /manhunt end", "tp bob 10 64 5", "tick 40", "info alice");
        assertPrinted("[broadcast] The Manhunt has ended.", "alice at 0.0,64.0,0.0 compass 0.0,64.0,0.0 items [COMPASS]");
        assertFalse(ManhuntManager.started);
    }

    @Test
    void aHunterWhoDiesHoldsAFreshCompassAndTheRunnerNone() {
        startHunt();
        // kill fires the death event, clears the inventory and then fires respawn, so only the
        // hunter gets a compass back.
        type("kill alice", "kill bob", "info alice", "info bob");
        assertPrinted("alice at 0.0,64.0,0.0 compass 0.0,64.0,0.0 items [COMPASS]",
                "bob at 0.0,64.0,0.0 compass 0.0,64.0,0.0 items []");
    }

    @Test
    void aHunterWhoQuitsIsNoLongerTracked() {
        startHunt();
        // Fetched before quit, because quit removes alice from the server's players and getPlayer
        // would then return null.
        Player alice = Bukkit.getPlayer("alice");
        // Tick 1 points alice at 1,64,1; the run at tick 21 comes after she quit and leaves her
        // compass there.
        type("tp bob 1 64 1", "tick 1", "quit alice", "tp bob 5 64 5", "tick 20");
        assertFalse(ManhuntManager.hunters.contains(alice));
        assertEquals("1.0,64.0,1.0", alice.getCompassTarget().toString());
    }

    @Test
    void stoppingTheServerEndsTheHunt() {
        startHunt();
        // stop only calls onDisable, so the server keeps taking lines and the test can check that
        // the task no longer runs.
        server.stop();
        type("tp bob 10 64 5", "tick 40", "info alice");
        assertPrinted("alice at 0.0,64.0,0.0 compass 0.0,64.0,0.0 items [COMPASS]");
        assertFalse(ManhuntManager.started);
    }

    @Test
    void noOrUnknownSubcommandShowsAUsage() {
        // assertPrinted checks order: the bare command gets the first line and the unknown
        // subcommand the second.
        type("alice /manhunt", "alice /manhunt bogus bob");
        assertPrinted("[alice] Usage: /manhunt <subcommand> [value]",
                "[alice] /manhunt <addhunter|removehunter|setrunner|start|end> [player]");
    }

    @Nested
    class Refusals {

        @Test
        void withoutPermissionNothingChanges() {
            type("bob /manhunt addhunter bob", "bob /manhunt removehunter bob", "bob /manhunt setrunner bob",
                    "bob /manhunt start", "bob /manhunt end");
            // nCopies makes five equal strings, and toArray turns them into the varargs array.
            assertPrinted(nCopies(5, "[bob] You do not have permission to do this!").toArray(new String[0]));
            assertTrue(ManhuntManager.hunters.isEmpty());
            assertNull(ManhuntManager.runner);
        }

        @Test
        void aNameThatIsNotOnline() {
            // dave never joined, so the lookup finds no player for any of the three subcommands.
            type("alice /manhunt addhunter dave", "alice /manhunt removehunter dave", "alice /manhunt setrunner dave");
            assertPrinted(nCopies(3, "[alice] dave is not online!").toArray(new String[0]));
            assertTrue(ManhuntManager.hunters.isEmpty());
            assertNull(ManhuntManager.runner);
        }

        @Test
        void aSubcommandWithoutItsName() {
            type("alice /manhunt addhunter");
            assertPrinted("[alice] Usage: /manhunt <subcommand> [value]");
        }

        @Test
        void startWithNoRunnerThenNoHunters() {
            type("alice /manhunt addhunter alice");
            output.reset();
            // The runner is checked before the hunters: alice is a hunter here, yet the runner
            // message shows.
            type("alice /manhunt start");
            assertPrinted("[alice] There needs to be a runner to start!");
            type("alice /manhunt removehunter alice", "alice /manhunt setrunner bob");
            output.reset();
            type("alice /manhunt start");
            assertPrinted("[alice] There are no hunters!");
            assertFalse(ManhuntManager.started);
        }

        @Test
        void endWhenNoHuntRuns() {
            type("alice /manhunt end");
            assertPrinted("[alice] The Manhunt hasn't even started?");
        }
    }
}
