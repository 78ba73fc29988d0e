/*
 * Scrolling tiled layer that draws a passage between two borders and counts distance. gameMap
 * holds the tile rows and indexMap is a circular view of them, so scrolling renumbers rows instead
 * of moving data. Each time the layer has slid one tile height, one row is rebuilt, rotated to the
 * top and copied into the cells.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.TiledLayer;

public class Terrain extends TiledLayer{
	
	public int milemeter;
	public int speed;
	
	private int timestamp;
	
	private int tileWidth, tileHeight;
	private int[][] gameMap = null;

	private int screenWidth, screenHeight, wallHeight;
	private int Rows, Cols;
	
	private Random random = null;
	
	private int layerTop;
	private int[] indexMap = null;

	private boolean up_down;
	private int alterSpeed;
	private int alterExtent;
	private int upBound, lowBound;
	private int wallPos;
	
	private Helicopter player;
	
	public Terrain(int columns,  int rows, 
					Image image, 
					int tileWidth,  int tileHeight,
					Helicopter player){
		super(columns, rows, image, tileWidth, tileHeight);
		
		this.player = player;
		
		speed = 0;
		random = new Random();
		layerTop = -1 * tileHeight;
		timestamp = 0;
		this.tileHeight = tileHeight;
		this.tileWidth = tileWidth;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		// The layer width is Cols*tileWidth, so this works out to Cols/4; for example, 60 columns
		// give a 15-tile wall.
		wallHeight = (screenWidth / 4) / tileWidth;
		Rows = rows;
		Cols = columns;
		
		indexMap = new int[Rows];
        for (int i = 0; i < Rows; i++)
        	indexMap[i] = i;
		
		gameMap = new int[rows][columns];
		for (int i = 0; i < Rows; i++)
			for (int j = 0; j < Cols; j++){
				// Each border is Cols/7 tiles wide; with 60 columns, columns 0 to 7 and 52 to 59
				// are solid.
				if(j < Cols / 7 || (Cols - j) <= (Cols / 7)){
					gameMap[i][j] = 1;
				}
			}
		
		for (int i = 0; i < Rows; i++)
			for (int j = 0; j < Cols; j++)
				this.setCell(j, i, gameMap[indexMap[i]][j]);
		
		alterExtent = 0;
		alterSpeed = 0;
		upBound = Cols / 7;
		lowBound = Cols - (Cols / 7);
	}
	
	public void update()
	{	
		// Acts only on every (speed+1)th call, so a speed of 0 scrolls on each frame.
		if (++timestamp > speed) {
		timestamp = 0;
		if (layerTop == 0){
			milemeter++;
			//add a new row on the top of the map and shift the old content
			
			//clear the open passage of the recycled row
			for(int i=upBound+1;i<lowBound;i++){
				gameMap[indexMap[Rows - 1]][i] = 0;
			}
		
            if(alterExtent <= 0){
            	// Gives a value from -9 to 9, and zero becomes 5. The sign picks the drift
            	// direction and the magnitude counts rows. The return skips the shift, so layerTop
            	// stays 0 and the next active call comes back here, counting another mile.
            	alterExtent = random.nextInt() % 10;
                if (alterExtent == 0)
                	alterExtent = 5;
                
                if (alterExtent > 0)
                	up_down = true;
                else{
                	up_down = false;
                	alterExtent *= -1;
                }
                    
                alterSpeed = Math.abs(random.nextInt()) % 3 + 1;
                return;
            }else{
            	if(up_down){
            		upBound -= alterSpeed;
            		lowBound -= alterSpeed;
            	}else{
            		upBound += alterSpeed;
            		lowBound += alterSpeed;
            	}
            	
            	// A step that would push either border out of range is undone, so that row keeps
            	// the previous borders.
            	if(upBound < 0){
            		upBound += alterSpeed;
            		lowBound += alterSpeed;
            	}
            	if(lowBound >= (Cols - 1)){
            		upBound -= alterSpeed;
            		lowBound -= alterSpeed;
            	}
            	for(int i=0;i<Cols;i++){
            		if(i <= upBound ||i >= lowBound){
            			gameMap[indexMap[Rows - 1]][i] = 1;
            		}
            	}
            	alterExtent--;
            	
            	if((milemeter % 10) == 0){
            		// Every tenth mile, a block of wallHeight solid tiles starts at a random
            		// column below Cols - wallHeight, so the block stays inside the row.
            		wallPos = Math.abs(random.nextInt()) % (Cols - wallHeight);
            		for(int i=0;i<Cols;i++){
            			if(i == wallPos){
            				for(int j=0;j<wallHeight;j++)
            					gameMap[indexMap[Rows - 1]][i+j] = 1;
            				break;
            			}
            		}
            	}
            	
            }
			
			//shift the map up
			for (int i = 0; i < Rows; i++){
				// Every index drops by one and -1 wraps to Rows-1, so the row just written through
				// indexMap[Rows-1] appears at the top.
				indexMap[i] = indexMap[i] - 1;
				if (indexMap[i] == -1)
					indexMap[i] = Rows - 1;
			}

			for (int i = 0; i < Rows; i++)
				for (int j = 0; j < Cols; j++){
					this.setCell(j, i, gameMap[indexMap[i]][j]);
				}
			
			//reset the layer position
			layerTop = -1 * tileHeight;
			this.setPosition(0, layerTop);
			
		}else{
			// Slides the layer down one pixel per active call, from -tileHeight up to 0.
			this.setPosition(0, layerTop++);
		}
		}
	}
	
	public boolean collides(){
		
		// Converts the box to tile rows and columns by division; with 12-pixel rows, a top of 200
		// and a bottom of 234 test rows 16 to 19.
		for (int i = (player.getPlayerRect().top / tileHeight); 
			i <= (player.getPlayerRect().bottom / tileHeight); i++)
			for (int j = (player.getPlayerRect().left / tileWidth);
				j <= (player.getPlayerRect().right / tileWidth); j++){
				if(gameMap[indexMap[i]][j] == 1)
					return true;
			}
		
		return false;
	}

}
