/*
 * JUnit tests that drive the emulated game through its screens. waitFor polls the display for a
 * screen class, choose selects a main-menu item by calling its command handler directly, play
 * starts a game and waits for it to end on its own, and press fires a command read from a private
 * field by reflection. Tests either step through these helpers or call the MIDlet's Score
 * directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the real Flight in MicroEmulator's headless mode, a fresh MIDlet and record store a test. */
public class FlightTest {

	private Flight flight;

	@Before
	public void start() throws Exception {
		// The memory record store option gives each test an empty high-score table.
		Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "Flight"});
		flight = (Flight) MIDletBridge.getCurrentMIDlet();
		waitFor(MainMenu.class);
	}

	//waits up to 20 s for a screen of that class to be current
	private <T> T waitFor(Class<T> type) throws InterruptedException {
		// After 2000 polls of 10 ms it casts whatever is current, so a wrong screen fails with
		// ClassCastException.
		for (int i = 0; i < 2000 && !type.isInstance(flight.display.getCurrent()); i++)
			Thread.sleep(10);
		return type.cast(flight.display.getCurrent());
	}

	private void choose(int item) throws InterruptedException {
		MainMenu menu = waitFor(MainMenu.class);
		menu.setSelectedIndex(item, true);
		// Passing SELECT_COMMAND does what an implicit list sends when its item is picked; indexes
		// are 0 PLAY, 1 OPTION, 2 HIGH SCORES, 3 HELP, 4 EXIT.
		menu.commandAction(List.SELECT_COMMAND, menu);
	}

	//PLAY, left alone until the game is over
	private GameLoop play() throws InterruptedException {
		choose(0);
		GameLoop game = waitFor(GameLoop.class);
		// The game counts as over once GameLoop is no longer the current screen, or after 20 s.
		for (int i = 0; i < 2000 && flight.display.getCurrent() == game; i++)
			Thread.sleep(10);
		return game;
	}

	private Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so the field must be declared there
		// and not in a superclass.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private void press(Displayable screen, String command) throws Exception {
		((CommandListener) screen).commandAction((Command) field(screen, command), screen);
	}

	@Test
	public void startShowsTheMenu() throws Exception {
		MainMenu menu = waitFor(MainMenu.class);
		assertEquals("Death Flight", menu.getTitle());
		String[] items = {"PLAY", "OPTION", "HIGH SCORES", "HELP", "EXIT"};
		assertEquals(items.length, menu.size());
		for (int i = 0; i < items.length; i++)
			assertEquals(items[i], menu.getString(i));
	}

	@Test
	public void playLeftAloneCrashesWithAScore() throws Exception {
		GameLoop game = play();
		assertFalse(flight.display.getCurrent() == game);
		assertTrue(game.getScore() > 0);
	}

	@Test
	public void scoreKeepsTheFiveHighestInOrder() throws Exception {
		// Six inserts into a five-slot table: 10, the lowest, is dropped and 60 down to 20 remain.
		int[] values = {30, 10, 50, 20, 40, 60};
		for (int i = 0; i < values.length; i++)
			flight.score.updateScores(values[i], "P" + values[i]);
		// A separate Score on the same store name shows the table was written to the record store,
		// not just held in memory.
		Score stored = new Score("HallOfFame");
		stored.load();
		assertEquals(Score.SIZE, stored.count);
		for (int i = 0; i < Score.SIZE; i++) {
			assertEquals(60 - 10 * i, stored.values[i]);
			assertEquals("P" + (60 - 10 * i), stored.names[i]);
		}
	}

	@Test
	public void aScoreIsHighUntilTheTableIsFullThenMustBeatTheLowest() throws Exception {
		// Opening the screen first yields the HighScoreScreen instance whose isHighScore is
		// checked.
		flight.showHighScore();
		HighScoreScreen screen = waitFor(HighScoreScreen.class);
		for (int i = 1; i <= 4; i++)
			flight.score.updateScores(10 * i, "P");
		// Four entries leave a free slot, so even 1 qualifies; the fifth entry fills the table
		// with 10 as the lowest.
		assertTrue(screen.isHighScore(1));
		flight.score.updateScores(50, "P");
		assertFalse(screen.isHighScore(10));
		assertTrue(screen.isHighScore(11));
	}

	@Test
	public void aHighScoreIsNamedThenListed() throws Exception {
		GameLoop game = play();
		AddHighScoreScreen entry = waitFor(AddHighScoreScreen.class);
		assertEquals(String.valueOf(game.getScore()), ((TextField) entry.get(1)).getString());
		((TextField) entry.get(0)).setString("Ace");
		press(entry, "confirmCommand");
		// Matches the line format built by HighScoreScreen.init.
		String line = "1. Ace  " + game.getScore() + "\n";
		HighScoreScreen list = waitFor(HighScoreScreen.class);
		assertEquals(1, list.size());
		assertEquals(line, ((StringItem) list.get(0)).getText());
		press(list, "backCommand");
		// Reopening the list through the menu reloads it from the store.
		choose(2);
		assertEquals(line, ((StringItem) waitFor(HighScoreScreen.class).get(0)).getText());
	}

	@Test
	public void aLowScoreGoesStraightToTheHighScores() throws Exception {
		for (int i = 0; i < Score.SIZE; i++)
			flight.score.updateScores(1000, "P");
		// Five entries of 1000 fill the table, so the game's score must not beat 1000 for the
		// entry screen to be skipped.
		play();
		assertTrue(flight.display.getCurrent() instanceof HighScoreScreen);
	}

	@Test
	public void aSecondPlayStartsAFreshGame() throws Exception {
		GameLoop first = play();
		press(waitFor(AddHighScoreScreen.class), "exitCommand");
		press(waitFor(HighScoreScreen.class), "backCommand");
		choose(0);
		GameLoop second = waitFor(GameLoop.class);
		assertNotSame(first, second);
		assertEquals(0, second.getScore());
	}

	@Test
	public void helpShowsTheHelpText() throws Exception {
		choose(3);
		// Only the start of the alert text is compared.
		assertTrue(waitFor(Alert.class).getString().startsWith("按#健往上飞"));
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		choose(4);
		assertNull(MIDletBridge.getMIDletContext(flight));
	}

	@Test
	public void aSpeedPickedInOptionIsTheNextGamesSpeed() throws Exception {
		choose(1);
		OptionScreen options = waitFor(OptionScreen.class);
		options.setSelectedIndex(2, true);
		options.commandAction(List.SELECT_COMMAND, options);
		choose(0);
		// Picking index 2, Slow, must reach the new game's Terrain through its private terrain
		// field.
		assertEquals(2, ((Terrain) field(waitFor(GameLoop.class), "terrain")).speed);
	}
}
