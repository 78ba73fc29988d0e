/*
 * Animates a Sprite: after every speed+1 calls to update it shows the next frame, and once it has
 * advanced lifetime frames alive turns false; reset rewinds to frame 0 and clears both counters.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameObject 
extends Sprite {
	
	public int lifetime;
	public int speed;
	public boolean alive;
	
	private int timestamp;
	private int age;
	
	public GameObject(Image image, int frameWidth, int frameHeight){
		
		super(image, frameWidth, frameHeight);
		reset();
	}
	
	public void update(){
		
		if (++timestamp > speed) {
			timestamp = 0;
			nextFrame();
			if (++age >= lifetime)
				alive = false;
		}
	}
	
	public void reset(){
		
		alive = true;
		timestamp = 0;
		age = 0;
		setFrame(0);
	}
	
	public void moveto(int x, int y){
		
		setPosition(x, y);
	}
}
