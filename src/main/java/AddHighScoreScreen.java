/*
 * Form that collects a player name for a score already judged high enough, then saves it. The
 * score is fixed when the form is built and is shown read-only. Confirm passes the score and the
 * typed name to the MIDlet's shared score store, and both commands then return to the high-score
 * table.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddHighScoreScreen 
extends Form 
implements CommandListener {
	
	private Flight midlet;
	private int scorevalue;
	
	private Command exitCommand;
	private Command confirmCommand;
	
	private TextField nameText;
	private TextField scoreText;

	
	public AddHighScoreScreen(Flight midlet, int scorevalue){
		super("Add a high score");
		this.midlet = midlet;
		this.scorevalue = scorevalue;
		
		exitCommand = 
			new Command("Exit", Command.EXIT, 1);
		confirmCommand = 
			new Command("Confirm", Command.OK, 1);
		this.addCommand(exitCommand);
		this.addCommand(confirmCommand);
		
		nameText = 
			new TextField("Name", "", 10, TextField.ANY);
		scoreText =
			new TextField("Score", String.valueOf(scorevalue), 5, TextField.UNEDITABLE);
		this.append(nameText);
		this.append(scoreText);
		this.setCommandListener(this);
	}
	
	/**
	 * Exit returns without saving, and any other command saves. If updateScores throws, the trace
	 * is printed and this form stays on screen.
	 */
	public void commandAction(Command c, Displayable d){
		
		if (c == exitCommand){
			midlet.showHighScore();
			return;
		}
		
		try{
			midlet.score.
				updateScores(scorevalue, nameText.getString());
			midlet.showHighScore();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
