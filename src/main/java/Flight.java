/*
 * MIDlet that owns the display, the shared score store and the speed option, and switches between
 * screens. Control runs from the main menu into a new GameLoop. When the loop ends it calls
 * addHighScore, which shows the name form only for a qualifying score and otherwise shows the
 * high-score table.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Flight 
extends MIDlet {
	
	Flight midlet = this;
	private MainMenu mainmenu = null;
	private HighScoreScreen highscorescreen = null;
	
	private GameLoop Game = null;	
	
	protected Display display = null; 
	
	protected Score score;
	protected int	scorevalue;
	/**
	 * Copied into the Terrain when a GameLoop is built, so a change only affects the next game.
	 */
	protected int	speed;

	
	public Flight(){
				
		display = Display.getDisplay(this);
		score = new Score("HallOfFame");
		
		mainmenu = new MainMenu(this);
		highscorescreen = new HighScoreScreen(this, score);
	}

	protected void startApp() 
		throws MIDletStateChangeException {
		
		this.showMainMenu();
	}

	protected void pauseApp() {
		
	}

	protected void destroyApp(boolean unconditional) {
		
		System.gc();
		notifyDestroyed();
	}
	
	protected void Quit(){
		
		this.destroyApp(true);	
	}
	
	protected void startGame(){
		
		// A fresh GameLoop is made for each game, so the terrain and helicopter start over. Its
		// thread starts before the canvas is shown.
		Game = new GameLoop(this);
		Game.start();
		display.setCurrent(Game);
	}
	
	protected void showHighScore(){
		
		 try{
			 // Refreshes the table before showing it; on failure the trace is printed and the
			 // screen is still shown.
			 highscorescreen.init();
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 display.setCurrent(highscorescreen);
	}
	
	protected void showMainMenu(){
		
		display.setCurrent(mainmenu);
	}
	
	protected void getScore(){
		
		try{
			// Throws NullPointerException, caught here, if no game has been started yet.
			scorevalue = Game.getScore();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	protected void addHighScore(int scorevalue){
		
		try{
			if(highscorescreen.isHighScore(scorevalue)){
				AddHighScoreScreen addhighscorescreen = 
					new AddHighScoreScreen(this, scorevalue);
	 			display.setCurrent(addhighscorescreen);
	 			return;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		showHighScore();
	}
	
	protected void showHelp(){
		
		//定义一个提示对话框
        Alert helpScreen = new Alert(
      	      null, 
      	      "按#健往上飞，否则飞机将自动下坠，碰撞到障碍物游戏即结束\n\n"+
          	  "Studio制作\nhttp://games.example/studio\nplayer@mail.example", 
    	      null, 
      	      AlertType.INFO);
        // The alert closes after five seconds and then shows the main menu.
        helpScreen.setTimeout(5000);
      	display.setCurrent(helpScreen, mainmenu);
	}
}
