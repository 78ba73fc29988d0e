/*
 * Implicit list for the terrain speed whose selected index is written to the MIDlet's speed field;
 * any command returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionScreen 
extends List 
implements CommandListener{
	
	private Flight midlet;
	private Command backCommand;
	
	public OptionScreen(Flight midlet){
		
		super("Speed", List.IMPLICIT);
		
		this.midlet = midlet;
		
		backCommand = new Command("Back", Command.BACK, 1);
		
		//the item's index is the terrain's speed: it moves every speed+1 frames
		this.append("Fast", null);
		this.append("Normal", null);
		this.append("Slow", null);
		// Expects midlet.speed to be 0, 1 or 2, matching one of the three appended items.
		this.setSelectedIndex(midlet.speed, true);
		
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable d){
		
		// Picking an item sends a command other than Back, which saves the index; Back leaves
		// speed unchanged.
		if(c != backCommand)
			midlet.speed = this.getSelectedIndex();
		midlet.showMainMenu();
	}
}
