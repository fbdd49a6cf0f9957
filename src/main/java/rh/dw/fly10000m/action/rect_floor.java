package rh.dw.fly10000m.action;

/**
 * Holds a start position and a height as a plain mutable pair; the constructor overwrites the zero
 * defaults.
 */
public class rect_floor {
	float start_position=0.0f;//起点
	float height=0.0f;//高度
	
	public rect_floor(float start_position,float height){
		this.start_position=start_position;
		this.height=height;
	}
	
	public float get_startposition(){
		return start_position;
	}
	
	public float get_height(){
		return height;
	}
	
	public void set_startposition(float start_position){
		this.start_position=start_position;
	}
	
	public void set_height(float height){
		this.height=height;
	}
		
}
