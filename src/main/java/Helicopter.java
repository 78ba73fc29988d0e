/*
 * Player sprite built from three animated objects (body, rotor and explosion), all placed together
 * by moveto. Once dying is set, update runs the explosion instead of the rotor. When the explosion
 * finishes, update clears alive, which the game loop reads as the end of the game.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Helicopter{
	
	private Image img;
	
	private GameObject heliBody = null;
	private GameObject heliScrew = null;
	private GameObject explosion = null;
	
	private Rect playerRect = null;
	
	public boolean dying = false;
	public boolean alive;
	
	public Helicopter(){
		
		alive = true;
		
		try{
			img = Image.createImage("/res/helicopter.png");
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		heliBody = new GameObject(img, 12, 28);
		heliBody.lifetime = 1;
		
		try{
			img = Image.createImage("/res/screws.png");
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		heliScrew = new GameObject(img, 8, 24);
		heliScrew.lifetime = 7;
		
		img = null;
		
		try{
			img = Image.createImage("/res/explosion.png");
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		explosion = new GameObject(img, 30, 30);
		explosion.lifetime = 4;
		explosion.speed = 1;
		
		// Collision box of 16 by 34 pixels from the top-left point given to moveto; Terrain reads
		// it to pick the tiles to test.
		playerRect = new Rect(0,0,0,0);
	}
	
	public void update(){
		
		if(dying){
			if(explosion.alive)
				explosion.update();
			else
				alive = false;
			return;
		}
		
		// The rotor animation restarts whenever it ends, so it loops while the helicopter flies.
		if(heliScrew.alive)
			heliScrew.update();
		else
			heliScrew.reset();
	}
	
	public void move(int x, int y){
		
		
	}
	
	public void moveto(int x, int y){
		
		playerRect.top = y;
		playerRect.left = x;
		playerRect.right = x+16;
		playerRect.bottom = y+34;
		
		explosion.moveto(x, y);
		heliScrew.moveto(x, y);
		heliBody.moveto(x+4, y+6);
	}
	
	public void paint(Graphics g){
		
		// During the explosion only the explosion is drawn, and after it nothing is drawn.
		if(dying && alive){
			explosion.paint(g);
			return;
		}
		if(!alive)
			return;
		
		heliBody.paint(g);
		heliScrew.paint(g);
	}
	
	public Rect getPlayerRect(){
		
		return playerRect;
	}
}
