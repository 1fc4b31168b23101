package org.synorel.skm.oasys.service.snt.asset;

/**
 * Denotes the end of a function branch. Executing it does nothing and does
 * not continue to any next function.
 */
public final class EndFunction extends Function {
	private static final long serialVersionUID = 9040886889901495701L;

	@Override
	protected void process() {
	}
	
	/**
	 * Does not call nextFunction, so a chain ending here needs no successor and stops.
	 */
	@Override
	public void execute() {
	}
	
	@Override
	public String toString() {
		return "End Function";
	}
}
