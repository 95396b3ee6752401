/*
 * Holds a named line style: cap and join codes, interval, length, limit, phase and a w value, each
 * paired with its own boolean flag. Values and flags are passed separately, so a value of 0 looks
 * the same whether or not it was meant to apply. Only the matching getter flag tells them apart,
 * so a reader should test it before using the value.
 */
package txt2pdf;

public class LineStyle {
	private String id;
	private byte cap;
	private byte join;
	private float interval;
	private float length;
	private float limit;
	private float phase;
	private float w;
	
	private boolean cap_flag;
	private boolean join_flag;
	private boolean interval_flag;
	private boolean length_flag;
	private boolean limit_flag;
	private boolean phase_flag;
	private boolean w_flag;

	/**
	 * The seven values and the seven flags follow the same order: cap, join, interval, length,
	 * limit, phase, w. For example, to give only w, pass w as the eighth argument and true as the
	 * last, with the other six flags false.
	 */
	public LineStyle(String id, byte cap, byte join, float interval, float length, float limit, float phase, float w, boolean cap_flag, boolean join_flag, boolean interval_flag, boolean length_flag, boolean limit_flag, boolean phase_flag, boolean w_flag) {
		this.id = id;
		this.cap = cap;
		this.join = join;
		this.interval = interval;
		this.length = length;
		this.limit = limit;
		this.phase = phase;
		this.w = w;
		
		this.cap_flag = cap_flag;
		this.join_flag = join_flag;
		this.interval_flag = interval_flag;
		this.length_flag = length_flag;
		this.limit_flag = limit_flag;
		this.phase_flag = phase_flag;
		this.w_flag = w_flag;
	}
	
	//--------------------------------------------------------------------------
	public String getId() {
		return id;
	}
	public byte getCap() {
		return cap;
	}
	public byte getJoin() {
		return join;
	}
	public float getInterval() {
		return interval;
	}
	public float getLength() {
		return length;
	}
	public float getLimit() {
		return limit;
	}
	public float getPhase() {
		return phase;
	}
	public float getW() {
		return w;
	}
	public boolean getCapFlag() {
		return this.cap_flag;
	}
	public boolean getJoinFlag() {
		return this.join_flag;
	}
	public boolean getIntervalFlag() {
		return this.interval_flag;
	}
	public boolean getLengthFlag() {
		return this.length_flag;
	}
	public boolean getLimitFlag() {
		return this.limit_flag;
	}
	public boolean getPhaseFlag() {
		return this.phase_flag;
	}
	public boolean getWFlag() {
		return this.w_flag;
	}
}
