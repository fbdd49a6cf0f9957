package rh.dw.fly10000m.action;

/**
 * Holds an x position with floor and ceiling values for one role, as plain accessors.
 */
public class position_Rank {
//一个role的位置信息
	float position_x;
	float position_ceil;
	float position_floor;
	
	/**
	 * Parameter order is x, floor, ceil, which differs from the field order.
	 */
	public position_Rank(float position_x,float position_floor,float position_ceil){
		this.position_x=position_x;
		this.position_floor=position_floor;
		this.position_ceil=position_ceil;
	}
	
	public void set_position_x(float x){
		this.position_x=x;
	}
	
	public void set_position_floor(float position_floor){
		this.position_floor=position_floor;
	}
	
	public void set_position_ceil(float position_ceil){
		this.position_ceil=position_ceil;
	}
	
	public float get_position_x(){
		return position_x;
	}
	
	public float get_position_floor(){
		return position_floor;
	}
	
	public float get_position_ceil(){
		return position_ceil;
	}

}
