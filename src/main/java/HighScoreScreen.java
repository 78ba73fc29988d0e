/*
 * Form that lists the stored high-score table and offers Back to the main menu; init and
 * isHighScore both reload the shared Score from its record store before reading it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class HighScoreScreen 
extends Form 
implements CommandListener {
	
	private Flight midlet;
	private Score score;
	
	private Command backCommand;
	
	public HighScoreScreen(Flight midlet, Score score){
		super("High Scores");
		this.midlet = midlet;
		this.score = score;
		
		backCommand = 
			new Command("Back", Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}
	
	public void init() 
		throws Exception {
		
		// Cleared first so repeated calls do not stack lines; each line reads like "1. Ace  120".
		this.deleteAll();
		score.load();
		for(int i = 0; i < score.count; i++)
			this.append((i + 1) + ". " + score.names[i] + "  " + 
				score.values[i] + "\n");
	}
	
	public boolean isHighScore(int scorevalue) 
		throws Exception {
		
		score.load();
		// A full table needs a strictly higher value: with the lowest at 10, a score of 10 fails
		// and 11 passes.
		return score.count < Score.SIZE || 
			scorevalue > score.values[Score.SIZE - 1];
	}
	
	public void commandAction(Command c, Displayable d){
		
		if (c == backCommand)
			midlet.showMainMenu();
	}
}
