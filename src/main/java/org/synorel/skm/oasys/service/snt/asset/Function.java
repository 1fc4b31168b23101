package org.synorel.skm.oasys.service.snt.asset;

import org.synorel.skm.oasys.service.snt.asset.sntsheet.BaseSNTSheet;

/**
 * This is the base class of all the function type. All New Function must extend
 * from this class.
 * 
 * {@link Asset}
 */
public abstract class Function extends Asset
{
	private static final long serialVersionUID = -974444548056637187L;

	/**
	 * The Sequencer sheet instance of this function. {@link BaseSNTSheet}
	 */
	protected BaseSNTSheet sntSheet;
	
	/**
	 * The {@link AssetParameter}s linked with the function. {@link AssetParameter}
	 */
	protected AssetParameter[] inputParameters;

	/**
	 * The result of this function execution. {@link Asset}
	 */
	protected Asset output;

	/**
	 * The function executed after this one.
	 */
	protected Function nextFunction;

	/**
	 * The alternative next function.
	 */
	protected Function invalidNextFunction;
	
	/**
	 * The information specific to this function.
	 */
	private String info;

	/**
	 * Processes this function, then executes the next function.
	 */
	public void execute() {
		// process runs first so that output is set before the next function runs and reads it.
		process();
		// nextFunction must be non-null or this throws NullPointerException after process has
		// already run. Chains end in an EndFunction, whose execute does nothing. Each step adds
		// one stack frame, and a cycle never terminates.
		nextFunction.execute();
	}
	
	/**
	 * Process method is overridden by all the functions to meet the individual
	 * function objectives.
	 */
	protected abstract void process();
	
	/**
	 * Refreshes this function. Does nothing by default.
	 */
	public void refresh() {

	}

	/**
	 * Gets the input parameters of this function.
	 * 
	 * @return the input parameters
	 */
	public AssetParameter[] getInputParameters() {
		return inputParameters;
	}

	/**
	 * Sets the input parameters.
	 *
	 * @param inputParams
	 *            the new input parameters
	 */
	public void setInputParameters(AssetParameter... inputParams) {
		// The array is stored without copying, so later changes to a caller-supplied array show
		// through. A call with no arguments stores an empty array, not null.
		this.inputParameters = inputParams;
	}

	/**
	 * Gets the output of the function.
	 *
	 * @param <A>
	 *            the generic type
	 * @return the output
	 */
	@SuppressWarnings("unchecked")
	public <A extends Asset> A getOutput() {
		// Unchecked cast: a wrong A fails at the caller's assignment.
		return (A) output;
	}

	/**
	 * Sets the output.
	 *
	 * @param output
	 *            the new output
	 */
	public void setOutput(Asset output) {
		this.output = output;
	}

	/**
	 * Gets the next function.
	 *
	 * @param <F>
	 *            the generic type
	 * @return the next function
	 */
	@SuppressWarnings("unchecked")
	public <F extends Function> F getNextFunction() {
		// Unchecked cast: a wrong F fails at the caller's assignment.
		return (F) nextFunction;
	}

	/**
	 * Sets the next function.
	 *
	 * @param nextFunction
	 *            the new next function
	 */
	public void setNextFunction(Function nextFunction) {
		this.nextFunction = nextFunction;
	}

	/**
	 * Gets the invalid next function.
	 *
	 * @param <F>
	 *            the generic type
	 * @return the invalid next function
	 */
	@SuppressWarnings("unchecked")
	public <F extends Function> F getInvalidNextFunction() {
		// The base execute never follows this link; only code reading it through this getter or
		// the field acts on it.
		return (F) invalidNextFunction;
	}

	/**
	 * Sets the invalid next function.
	 *
	 * @param invalidNextFunction
	 *            the new invalid next function
	 */
	public void setInvalidNextFunction(Function invalidNextFunction) {
		this.invalidNextFunction = invalidNextFunction;
	}

	/**
	 * Returns the info.
	 *
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * Sets the info.
	 *
	 * @param info the new info
	 */
	public void setInfo(String info) {
		this.info = info;
	}
	
	
	/**
	 * Sets the snt sheet.
	 *
	 * @param sntSheet the new snt sheet
	 */
	public void setSntSheet(BaseSNTSheet sntSheet) {
		this.sntSheet = sntSheet;
	}


	/**
	 * Returns String representing the Function Asset: asset key, info, output
	 * and the input parameters.
	 * 
	 * @see Asset#toString()
	 */
	@Override
	public String toString() {
		// Example: key 7, info "sum", output A#3/Id:2 and one parameter x with a null asset give
		// "F#7.sumOutA#3/Id:2AP@x,null,". A null info or output prints "null".
		StringBuilder functionDesc = new StringBuilder();

		functionDesc.append("F#").append(getAssetKey());

		functionDesc.append('.').append(info);

		functionDesc.append("Out").append(output);

		// Add all input asset parameters
		if (inputParameters != null) {
			// A null array is skipped, but a null element throws NullPointerException. Every
			// parameter, including the last, is followed by a comma.
			for (AssetParameter inputParameter : inputParameters) {
				functionDesc.append(inputParameter.toString()).append(',');
			}
		}
		return functionDesc.toString();
	}
}
