package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import org.synorel.skm.oasys.service.module.code.AnalysisResponseFormat;

/**
 * This class is used to handle not reached items. The score will be correct or
 * wrong based on the rule set. The status is to indicate that the item was not
 * reached/seen in the test
 * 
 */
public class NotReachedWithStatus extends NotReached {

	private static final long serialVersionUID = -2555017456922261472L;

	/**
	 * Uses the same not-reached test as NotReached and also marks the score as not seen. IKeySet
	 * -1 means no key set. NResponse keeps the real entry count, which is 1 for a "0" or omitted
	 * response.
	 */
	@Override
	public void execute() {
		String currentResponse=getCurrentResponse();
		if ((isChoiceItem && "0".equals(currentResponse))|| itemResponse.getItemResponse().length == 0||isTreatedAsOmit()) {
			itemLevelScore.setScore(notReachedScore);
			itemLevelScore.setEditCode(editCode);
			itemLevelScore.setNResponse(itemResponse.getItemResponse().length);
			itemLevelScore.setIKeySet(DEFAULT_IKEYSET);
			itemLevelScore.setResponseFormat(AnalysisResponseFormat.NotSeen.value());
			nextFunction.execute();
		} else {
			ilsScoring.execute();
		}
	}

}
