/*
 * Game canvas whose own thread runs the frame loop. Each pass reads the keys, draws and advances
 * the terrain and helicopter, then checks for a crash. When the helicopter's explosion has
 * finished, the loop stops itself and hands the distance counter to the MIDlet as the score.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.TiledLayer;

public class GameLoop
extends GameCanvas
implements Runnable{
	
	private boolean  mTrucking;
	private long     mFrameDelay;
	
	private int screenWidth;
	private int screenHeight;
	
	private int mX, mY, mState;
	
	private Image img;
	private Terrain terrain;
	private Helicopter player;
	
	private Flight midlet;
	
    public GameLoop(Flight midlet){
    	
        // Passing true suppresses key events, so input comes only from polling getKeyStates.
        super(true);
        this.midlet = midlet;

        screenWidth = this.getWidth();
        screenHeight = this.getHeight();

        mX = screenWidth / 2;
        mY = screenHeight * 2 / 3;
        mState = 0;

        mFrameDelay = 15;
        
        player = new Helicopter();
        
        try{
			img = Image.createImage("/res/brick.png");
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		// Tiles are 4 by 12 pixels, so screenWidth/4 columns span the width and screenHeight/12 +
		// 2 rows cover the height with spare rows for scrolling. For example, a 240 by 320 screen
		// gives 60 columns and 28 rows.
		terrain = 
			new Terrain(screenWidth / 4, 
					screenHeight / 12 + 2, 
					img, 4, 12,
					player);
		terrain.speed = midlet.speed;
        
    }
    
    public void start(){
    	
        mTrucking = true;
        Thread t = new Thread(this);
        t.start();
    }
    
    public void stop(){
    	
        mTrucking = false;
    }
    
    public void run(){
    	
        Graphics g = getGraphics();

        while (mTrucking) {
            tick();
            input();
            render(g);
            
            // A collision only starts the explosion; the game keeps running until the helicopter
            // reports it is no longer alive.
            if(terrain.collides() && !player.dying)
            	player.dying = true;
            if(!player.alive){
            	stop();
            	// Runs on this thread with mTrucking already false, so the loop exits after this
            	// frame's sleep.
            	midlet.addHighScore(getScore());
            }

            
            try {
                Thread.sleep(mFrameDelay);
            } catch (InterruptedException ie) {
                // That's OK, we'll just speed up a bit
            }
        }
    }
    
    private void tick(){
    	
        mState = (mState + 1) % 15;
    }

    private void input(){
    	
        int keyStates = getKeyStates();

        // Holding fire moves the helicopter left one pixel per frame, down to 0. Otherwise it
        // drifts right, up to 10 pixels short of the width.
        if (0 == (keyStates & FIRE_PRESSED)){
        	mX = Math.min(getWidth() - 10, mX + 1);
        }else{
        	mX = Math.max(0, mX - 1);
        }
    }
    
    private void render(Graphics g){
    	
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

        terrain.paint(g);
        terrain.update();
        player.moveto(mX, mY);
        player.paint(g);
        player.update();
        
        g.setColor(0x00ff0000);
        g.drawString(String.valueOf(terrain.milemeter), 
          	20, 20, 0);
        
        flushGraphics();
    }
    
    public int getScore(){
    	
    	return terrain.milemeter;
    }
	
}
