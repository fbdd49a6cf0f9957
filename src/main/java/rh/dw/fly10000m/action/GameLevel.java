/*
 * Holds the tuning values for one stage of flight: obstacle chance, speed, up and down amounts,
 * and gap. Each setLevel call overwrites them from a table indexed by grade (0 to 5) and by mode
 * (0, 1 or 2). setMode only picks which column later calls use, so it must come first. Modes 0, 1
 * and 2 grow steeper in that order: in the shown rows, mode 2 always has the highest speed and
 * never a wider gap.
 */
package rh.dw.fly10000m.action;

import rh.dw.fly10000m.GameLog;

public class GameLevel {
	
    public float center_height=0.0f;

    public float obstacle_prob=0.0f;

    public float speed=0.0f;

    public float up=0.0f;

    public float down=0.0f;

    public float gap=0.0f;

    public float step_floor=0.0f;
    /**
     * Reciprocals of the Utils unit sizes, fixed at construction.
     */
    public float unit_width=1.0f/Utils.unit_width;
    public float unit_height=1.0f/Utils.unit_height; 	
    /**
     * Read by setLevel to pick the row; stays 1 unless setMode changes it.
     */
    public int mode=1;
	public GameLevel(){
		// These starting values equal setLevel(0) for mode 1.
		center_height=15*Utils.unit_height;
		obstacle_prob=0.1f;
		speed=5f;
		up=2f; 
		down=1f;
		gap=Utils.wyWindowSize.width;
		
	  }
	public void setMode(int mode)
	{
		// Changes no other field; the values only change on the next setLevel.
		this.mode=mode;
	}
	
	public void setLevel(int grade){
		
		GameLog.d(this, "the mode is "+mode+"the level is "+grade);
		// Grade 0 is silent; every other grade, including unknown ones, plays the power-up sound.
		if(grade!=0){SoundManager.onPlayPowerupEffect();}
		switch(grade){
		
		case 0:
			// A mode other than 0, 1 or 2 matches no branch and leaves every field as it was.
			// center_height is 15 units in every row.
			if (mode == 1) 
			{
			center_height=15*Utils.unit_height;
			obstacle_prob=0.1f;
			speed=5f;
			up=2f; 
			down=1f;
			gap=Utils.wyWindowSize.width; 
			}
			else if(mode == 0){
	           
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=4f;
				up=2f; 
				down=1f;
				gap=Utils.wyWindowSize.width; 
						
			}
			else if(mode == 2)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=9f;
				up=5f; 
				// Mode 2 starts with larger up and down steps and a gap of 6/7 of the width
				// instead of the full width.
				down=4f;
				gap=Utils.wyWindowSize.width*6f/7f; 

			}
			break;
			
		case 1:
		
			if (mode == 1) 				
			{
			center_height=15*Utils.unit_height;
			obstacle_prob=0.12f;
			speed=6f;
			up=3f; 
			down=2f;
			gap=Utils.wyWindowSize.width*8f/9f;
			}
			else if( mode == 0)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.12f;
				speed=4.5f;
				up=3.5f; 
				down=2.5f;
				// Mode 0 keeps the full-width gap through grade 3 and only narrows it from grade
				// 4.
				gap=Utils.wyWindowSize.width; 
						
			}
			else if(  mode == 2)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.12f;
				speed=11f;
				up=6f; 
				down=5f;
				gap=Utils.wyWindowSize.width*5f/7f;
			}
			break;
		case 2:
			
			if (mode == 1) 
			{
			
			center_height=15*Utils.unit_height;
			obstacle_prob=0.15f;
			speed=7f;
			up=4f; 
			down=3f;
			gap=Utils.wyWindowSize.width*6f/9f;
			}
			else if( mode == 0)
			{
	           
				center_height=15*Utils.unit_height;
				obstacle_prob=0.15f;
				speed=5f;
				up=4f; 
				down=3f;
				gap=Utils.wyWindowSize.width; 
						
			}
			else if( mode == 2)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.15f;
				speed=13f;
				up=7f; 
				down=6f;
				gap=Utils.wyWindowSize.width*4f/7f;
			}
			
			break;
		case 3:
			if (mode == 1) 				
			{
			
			center_height=15*Utils.unit_height;
			obstacle_prob=0.2f;
			speed=10f;
			up=6f; 
			down=5f;
			gap=Utils.wyWindowSize.width*2f/4f;
			}
			else if( mode == 0)
			{
	           
				center_height=15*Utils.unit_height;
				obstacle_prob=0.2f;
				speed=5.5f;
				up=4.5f; 
				down=3.5f;
				gap=Utils.wyWindowSize.width; 
						
			}
			else if( mode == 2)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.2f;
				speed=15f;
				up=9f; 
				down=8f;
				// With an 800-pixel-wide window, grade 3 gives a gap of 800*3/7 ≈ 342.9 for mode
				// 2, against 400 for mode 1 and 800 for mode 0.
				gap=Utils.wyWindowSize.width*3f/7f;
			}
			
			break;
		case 4:
			if (mode == 1) 				
			{
			
			center_height=15*Utils.unit_height;
			// From grade 4, obstacle_prob drops back to 0.1 while speed keeps rising and the gap
			// keeps shrinking.
			obstacle_prob=0.1f;
			speed=12f;
			up=8f; 
			down=6f;
			gap=Utils.wyWindowSize.width*1f/4f;
			}
			else if( mode == 0 )
			{
	           
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=6f;
				up=5f; 
				down=4f;
				gap=Utils.wyWindowSize.width*1f/2f; 
						
			}
			else if( mode == 2)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=17f;
				up=11f; 
				down=9f;
				gap=Utils.wyWindowSize.width*2f/7f;
			}
			
			break;
		case 5:

			if (mode == 1) 							
			{
			
			center_height=15*Utils.unit_height;
			obstacle_prob=0.1f;
			speed=12f;
			up=9f; 
			down=7f;
			// At grade 5 mode 1 on an 800-wide window, the gap is 160 with speed 12.
			gap=Utils.wyWindowSize.width*1f/5f;
			}
			else if( mode == 0)
			{
	           
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=6.5f;
				up=5.5f; 
				down=4.5f;
				gap=Utils.wyWindowSize.width*1f/4f; 
						
			}
			else if(  mode == 2)
			{
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=19f;
				up=13f; 
				down=11f;
				gap=Utils.wyWindowSize.width*1f/7f;
			}
			
			break;
		default:
			// A grade below 0 or above 5 resets all three modes to the constructor values, so mode
			// 2 loses its faster settings here.
			if (mode == 1) 
			{
			
			center_height=15*Utils.unit_height;
			obstacle_prob=0.1f;
			speed=5f;
			up=2f; 
			down=1f;
			gap=Utils.wyWindowSize.width; 
			}
			else if( mode == 0)
			{
	      
				
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=5f;
				up=2f; 
				down=1f;
				gap=Utils.wyWindowSize.width; 
						
			}
			else if( mode == 2)
			{
				
				center_height=15*Utils.unit_height;
				obstacle_prob=0.1f;
				speed=5f;
				up=2f; 
				down=1f;
				gap=Utils.wyWindowSize.width; 

			}
		    break;
		
		
		}		
	
 }
	
}
