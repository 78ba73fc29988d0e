/*
 * Implicit list of the five top-level choices. Each selection is routed by its index to a MIDlet
 * call, or, for options, to a new OptionScreen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu 
extends List 
implements CommandListener{
	
	private Flight midlet;
	private Command exitCommand;
	private Command selectCommand;
	
	public MainMenu(Flight midlet){
		
		super("Death Flight", List.IMPLICIT);
		
		this.midlet = midlet;
		
		exitCommand = new Command("Exit", Command.EXIT, 1);
		selectCommand = new Command("Select", Command.ITEM, 1);
		
		this.append("PLAY", null);
		this.append("OPTION", null);
		this.append("HIGH SCORES", null);
		this.append("HELP", null);
		this.append("EXIT", null);
		
		this.addCommand(exitCommand);
		this.addCommand(selectCommand);
		
		this.setCommandListener(this);
	}
	
	/**
	 * In an implicit list, picking an item fires the list's select command, which is not
	 * exitCommand, so it reaches processMenu just as Select does.
	 */
	public void commandAction(Command c, Displayable d){
		
		if(c == exitCommand)
			midlet.Quit();
		else
			processMenu();		
            
	}
	
	private void processMenu(){
		
		try{
			// Reads the selection from whatever screen is current; if another screen has taken
			// over, the cast fails and is caught. The cases follow the append order above.
			List menu = (List)midlet.display.getCurrent();
			 switch( menu.getSelectedIndex() ){
				 case 0:
					 scnGame();
					 break;
				 case 1:
					 scnOption();
					 break;
				 case 2:
					 scnHighScores();
					 break;
				 case 3:
					 scnHelp();
					 break;
				 case 4:
					 midlet.Quit();
					 break;
				 default:
					 break;
			 }
		}catch (Exception e){
			 System.out.println("Error when process Main Menu. "+ e);
		 }
	}
	
	private void scnGame(){
		
		midlet.startGame();
	}
	
	private void scnOption(){
		
		midlet.display.setCurrent(new OptionScreen(midlet));
	}
	
	private void scnHighScores(){
		
		midlet.showHighScore();
	}
	
	private void scnHelp(){
		
		midlet.showHelp();
	}
}
