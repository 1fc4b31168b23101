package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.ScoringAssetManager;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetStringNameValueMap;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.CompositeItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.CompositeIRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringPart;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This function which calculates the item level score for a composite item based on part multipliers.
 * <p>
 * The scoring tree will apply this function to composite items.
 * <p>
 * It will score each part, apply the part multipliers and calculate the total score.
 *
 */
public class CompositeItemScoring extends IRScoring {

	private static final long serialVersionUID = 2824234801914705460L;
	private static final Logger logger = LoggerFactory.getLogger(CompositeItemScoring.class);
	public static final String COMPOSITE_SCORE_FUNCTION_ID = "compositeScore";

	//response type to function map
	private Map<String, String> responseTypeScoreFunctionMap;
	
	//parameters for each composite item part response type
	private Map<String, Object> scoreFunctionParamsMap;
	
	
	/**
	 * scoringParts is filled only when the item is a CompositeIRBScoringItem. Each part is later
	 * looked up in it by part ID.
	 */
	protected void refreshInput() {
		for(int i = 0;i < inputParameters.length; i++){
			if(inputParameters[i].equalsParameter(ParameterName.ItemResponse)) {//Candidate's Response to item
				itemResponse = (ItemResponse) inputParameters[i].getAsset();
			} else if(inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {//Item Details
				scoringItem = (IRBScoringItem) inputParameters[i].getAsset();
				//get all the scoring parts
				if (scoringItem instanceof CompositeIRBScoringItem) {
					this.scoringParts = ((CompositeIRBScoringItem) scoringItem).getScoringParts();
				}
				scoringKey = scoringItem.getScoringKey();
				
			} else if(inputParameters[i].equalsParameter(ParameterName.ScoreFunctionParametersMap)) {
				AssetListValue scoreFunctionParamsMapAsset = (AssetListValue) inputParameters[i].getAsset();
				// Rebuilt on each refresh. Each entry maps a score function name to its ListValue
				// array, and buildPartParameters casts it back to ListValue[].
				this.scoreFunctionParamsMap = new HashMap<>();
				ListValue[] listOfValues = scoreFunctionParamsMapAsset.getListValues();
				for (ListValue listValue : listOfValues) {
					scoreFunctionParamsMap.put(listValue.getName(), listValue.getListValues());
				}
			} else if(inputParameters[i].equalsParameter(ParameterName.ResponseTypeScoreFunctionDetails)) {
				//get the map of response type to score function
				setResponseTypeScoreFunctionMap(((AssetStringNameValueMap) inputParameters[i].getAsset()).getStringNameValueMap());
			}
			
		}
	}
	
	
	/***
	 * Run Scoring for the part and get the score.
	 * 
	 * @param scoringFunction
	 * @param inputParameters
	 */
	private ItemLevelScore runScoring(ItemLevelScoring scoringFunction, AssetParameter[] inputParameters) {
		// The part function gets its own new GenItemLevelScore as output, so part results never
		// write into this item's score. refresh must run before process so the part function reads
		// the part parameters.
		scoringFunction.setInputParameters(inputParameters);
		IRScoring compositePartScoring = (IRScoring)scoringFunction;
		//set an empty output function for processing in the next level
		compositePartScoring.setOutput(new GenItemLevelScore());
		compositePartScoring.refresh();
		compositePartScoring.process();
		//get the part score
		ItemLevelScore genItemLevelScore = (ItemLevelScore) compositePartScoring.getOutput();
		
		return genItemLevelScore;
	}

	

	

	/**
	 * Process the composite item part scores and assign the appropriate score to the Item.
	 * <p/>
	 * First process the part scores. If a part score is invalid, assign the part's edit code and a zero score to the item.
	 * Otherwise add up the multiplied part scores and convert the points to the item score.
	 * 
	 */
	@Override
	protected void process(){
		// pointTotal stays null until a part score or an omit weight is added. If it is still null
		// at the end, the item gets the Wrong code.
		BigDecimal pointTotal = null;
		BigDecimal partScore = null;

		boolean scoringFailed = false;
		//holds the scoring error message
		StringBuilder errorMessage = null;
		// Holds every part that matched a definition, including parts that later failed. Defined
		// parts missing from this set get the omit weight after the loop.
		Set<String> scoredParts = new HashSet<>();
		try {
			CompositeItemResponse compositeItemResponse = (CompositeItemResponse) itemResponse;
			// Composite responses come per part, so a non-empty whole-item response array is
			// rejected as invalid.
			if(compositeItemResponse.getItemResponse() != null && compositeItemResponse.getItemResponse().length > 0) {
				throw new ScoringException(EditCodeType.InvalidResponse.value(), "Invalid item Response for a composite Item:" + scoringItem.getAccNum() + ".Part Responses expected.");
			}
			//process item responses
			Map<String, GenItemResponse> partResponseMap = compositeItemResponse.getPartItemResponse();
			Map<BigDecimal, BigDecimal> pointToScoreMap = ((CompositeIRBScoringItem)scoringItem).getPointToScoreMap();
			
			String scoreFnName  = null;
			if(partResponseMap != null && ! partResponseMap.isEmpty()) {
				for(Map.Entry<String, GenItemResponse> partResponseEntry : partResponseMap.entrySet()) {
					String partId = partResponseEntry.getKey();
					//check for part
					if(partId == null || partId.isEmpty()) {
						scoringFailed = true;
						errorMessage = orNewBuilder(errorMessage);
						errorMessage.append(" Scoring for part  failed").append(" \n Part ID cannot be blank or null. ");
						continue;
					}
					
					IRBScoringPart scoringPart = scoringParts.get(partId);
					
					if (scoringPart == null) {
						scoringFailed = true;
						errorMessage = orNewBuilder(errorMessage);
						errorMessage.append(" Scoring for part : ").append(partId).append(" failed. ").append(" \n Part with Part ID ").append(partId).append(" not found. ");
						continue;
					}
					scoredParts.add(partId);
					
					//apply the item's omit weight as the part's omit weight
					applyOmitWeight(scoringPart);

					//resolve the score function to be applied for the part
					String key = buildResponseTypeKey(scoringPart.getScoringKey().getResponseType(), scoringPart.getScoringKey().getResponseClass());
					scoreFnName  = this.responseTypeScoreFunctionMap.get(key);
					
					if(scoreFnName == null || scoreFnName.trim().length() <= 0) {
						scoringFailed = true;
						errorMessage = orNewBuilder(errorMessage);
						errorMessage.append(" Score function not defined for part with ResponseClass ").append(scoringPart.getScoringKey().getResponseClass());
						errorMessage.append(" and Response Type ").append(scoringPart.getScoringKey().getResponseType());
						logger.warn(" The Response Type {} and Response Class {} does not have a score function bean defined", scoringPart.getScoringKey().getResponseType(), scoringPart.getScoringKey().getResponseClass());
						continue;
					}
					
					ItemLevelScoring scoringFunction = (ItemLevelScoring) ScoringAssetManager.getAsset(scoreFnName);
					GenItemResponse value = partResponseEntry.getValue();
					
					List<AssetParameter> partInputParamList = buildPartParameters(value, scoringPart, scoreFnName);
					
					try {
						// get the output score for part with Score function name
						ItemLevelScore genItemLevelScore = runScoring(scoringFunction, partInputParamList.toArray(new AssetParameter[0]));
						// An invalid part score stops the whole item at once. The item takes that
						// part's edit code with zero score, and part failures collected so far are
						// not thrown.
						if(genItemLevelScore == null || ! genItemLevelScore.isItemLevelScoreValid()) {
							logger.warn(" Stopped scoring composite Item at Part {} with Response {}.", partId, value);
							//set the edit code from part's edit code
							itemLevelScore.setEditCode(genItemLevelScore.getEditCode());
							itemLevelScore.setScore(BigDecimal.ZERO);
							return;
						}
						partScore = genItemLevelScore.getScore();
						logger.debug(" Part Score := {} ", partScore);
					} catch (Exception scoreEx) {
						scoringFailed = true;
						errorMessage = orNewBuilder(errorMessage);
						errorMessage.append(" Scoring for part : ").append(partId).append(" failed  in score function:" + scoreFnName);
						errorMessage.append(" \n Part response : " + value);
						
						errorMessage.append(" \n Error Message :").append(scoreEx);
						continue;
					}
					
					if(partScore != null) {
						// Example: a part score of 2 with multiplier 1.5 adds 3.0 to the point
						// total.
						BigDecimal multipliedScore = partScore.multiply(scoringPart.getPartMultiplier());
						logger.debug(" Part Score after applying multiplier {} for Part {} is {} ", scoringPart.getPartMultiplier(), partId, multipliedScore);
						pointTotal = (pointTotal == null ? multipliedScore : pointTotal.add(multipliedScore));
					}
				}
				
				//get the omits after composite part scoring
				for (String partId : scoringParts.keySet()) {
					//if no response for the parts set the omitted weight
					if (!scoredParts.contains(partId)) {
						// Adds the item's omit weight once for each defined part that has no
						// matched response.
						pointTotal = (pointTotal == null ? scoringKey.getOmitWeight() : pointTotal.add(scoringKey.getOmitWeight())); 
					}
				}
				
				
				//if there are parts ran, calculate the score
				BigDecimal rawscore = (pointTotal != null ? SummativePointToScoreConverter.getScoreFromPoints(pointTotal, scoringKey.getScoreThresholdValue(), scoringKey.getRawPointSubtractor(), pointToScoreMap) : null);
				if(rawscore != null){
					itemLevelScore.setScore(rawscore);
					itemLevelScore.setEditCode(EditCodeType.Right.value());
				} else {
					//set wrong as edit code and also its score
					itemLevelScore.setScore(scoringKey.getWrongWeight());
					itemLevelScore.setEditCode(EditCodeType.Wrong.value());
				}
			} else {
				//no responses for any of the composite item's parts
				
				//set edit code for omits
				itemLevelScore.setScore(scoringKey.getOmitWeight());
				// Reached only when the part response map is null or empty.
				itemLevelScore.setEditCode(EditCodeType.Omitted.value());
			}
			
			// The item score has already been set at this point, so the exception is raised
			// alongside a scored item.
			if(scoringFailed) {
				throw new ScoringException(EditCodeType.InvalidResponse.value(), " IRB Item Scoring Error for Item accession number: " + scoringItem.getAccNum() + " \n" + orNewBuilder(errorMessage).toString());
			}
		}catch(ScoringException scoringEx) {
			throw scoringEx;
		} catch (Exception e) {
			throw new ScoringException(EditCodeType.InvalidResponse.value(),"IRB Item Scoring Error for Item accession number: " + scoringItem.getAccNum(), e);
		}
	}
	

	/***
	 * Apply the omit weight to each part's omit weight in scoring key.
	 * @param scoringPart
	 */
	private void applyOmitWeight(IRBScoringPart scoringPart) {
		scoringPart.getScoringKey().setOmitWeight(this.scoringKey.getOmitWeight());
	}


	/**
	 * Build the input parameters for the Score function for a given scoring part.
	 * <p/>
	 * The Function name will be used to obtain the additional parameters to be added to scoring parameters from the OASYS script.
	 * 
	 * @param itemResponse
	 * @param scoringPart
	 * @param functionName
	 * @return
	 */
	private List<AssetParameter> buildPartParameters(ItemResponse itemResponse, IRBScoringItem scoringPart, String functionName) {
		// The response and the part definition always come first, followed by any parameters the
		// script defines for this function.
		List<AssetParameter> paramList = new ArrayList<>();
		paramList.add(new AssetParameter(ParameterName.ItemResponse, itemResponse));
		paramList.add(new AssetParameter(ParameterName.ItemInfo, scoringPart));
		//add parameters if available
		if(getScoreFunctionParamsMap() != null) {
			Object scoreFuncParams = getScoreFunctionParamsMap().get(functionName);
			//map the parameters given in OASYS script to scoring parameter types
			if(scoreFuncParams != null) {
				ListValue[] functionParamNameValues = (ListValue[]) scoreFuncParams;
				//get the assets for the parameters defined in OASYS script
				if(functionParamNameValues.length > 0) {
					for (ListValue functionParam : functionParamNameValues) {
						// valueOf throws for names not in ParameterName. Numeric values are
						// trimmed, then parsed, and throw on non-numeric text. STRING values are
						// passed without trimming.
						ParameterName paramName = ParameterName.valueOf(functionParam.getName());
						DataType paramAsset;
						switch (paramName.getType()) {
							case STRING:
								paramAsset = new AssetString(functionParam.getValue());
								break;
							case INTEGER:
								paramAsset = new AssetInteger(Integer.parseInt(functionParam.getValue().trim()));
								break;
							case BIGDECIMAL:
								paramAsset = new AssetBigDecimal(new BigDecimal(functionParam.getValue().trim()));
								break;
							case LIST:
								paramAsset = new AssetListValue(functionParam.getListOfValues().toArray(new ListValue[0]));
								break;
							default:
								throw new IllegalStateException("Unsupported composite item part asset parameter type [" + paramName.getType() + "] for parameter [" + paramName + "]");
						}
						paramList.add(new AssetParameter(paramName, paramAsset));
					}
				}
			}
		}

		return paramList;
	}
	
	/***
	 * Create the response type and response class key for the parts
	 * @param responseType
	 * @param responseClass
	 * @return
	 */
	private String buildResponseTypeKey(Integer responseType, Integer responseClass) {
		// A null responseType or responseClass is appended as the text "null".
		StringBuilder responseTypeKey = new StringBuilder();
		responseTypeKey.append(responseType);
		responseTypeKey.append("_");
		responseTypeKey.append(responseClass);
		
		return responseTypeKey.toString();
	}


	/**
	 * The responses argument is not read. The score comes from the part responses gathered in
	 * refreshInput.
	 */
	protected BigDecimal score(char[][] responses){
		process();
		return itemLevelScore.getScore();
	}

	public Map<String, String> getResponseTypeScoreFunctionMap() {
		return responseTypeScoreFunctionMap;
	}


	public void setResponseTypeScoreFunctionMap(Map<String, String> responseTypeScoreFunctionMap) {
		this.responseTypeScoreFunctionMap = responseTypeScoreFunctionMap;
	}


	public Map<String, Object> getScoreFunctionParamsMap() {
		return scoreFunctionParamsMap;
	}


	public void setScoreFunctionParamsMap(Map<String, Object> scoreFunctionParamsMap) {
		this.scoreFunctionParamsMap = scoreFunctionParamsMap;
	}

	/**
	 * Creates the message builder on first use, so errorMessage stays null until a part fails.
	 */
	private StringBuilder orNewBuilder(StringBuilder errorMessage) {
		return (errorMessage != null) ? errorMessage : new StringBuilder();
	}

}
