package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * This enum represents the possible values of the editCode field. The scoring
 * module typically uses the editCode field to determine:
 * <ol>
 * <li>whether or not an item should be used for scoring, and</li>
 * <li>if the item should be used for scoring, what value should be assigned to the score. Possible values are 1 = right, 0 = wrong,
 * and null, which usually indicates that the raw scale should be
 * examined.</li>
 * </ol>
 * 
 */
public enum EditCodeType implements Serializable
{

   /*****************************************************************
    * List of EditCodes to support Item Scoring
    *****************************************************************/

   Wrong(0), // 0 minScore
   Right(1), // Full Score

   Omitted(2), // 0 minscore
   NotSeen(3), // 0 minscore

   CRInvalidRating(-105),

   CRTD(93), // TD at CR scoring

   CRDiffFormat(95), // CR response type is different

   InvalidResponse(-67),

   CanNotScore(-71), // "can not score" editCode

   OutOfRange(96), // "Numeric response out of range" editCode

   /*****************************************************************
    * List of EditCodes to support Rater Scoring
    *****************************************************************/

   MultipleGrid(-68), // "Multiple response in grid item"

   OutOfRangePBT(-69),

   /*****************************************************************
    * List of Supplementary EditCodes (used by other modules)
    *****************************************************************/

   ScoreRightAdministeredCandidateResponded(-81),

   ScoreRightAdministeredOmitted(-82),

   ScoreRightAdministeredNotSeenReached(-83),

   ScoreRightCandidateResponded(-84),

   ScoreRightOmitted(-85),

   ScoreRightNotSeenReached(-86),

   DoNotScoreCandidateResponded(-87),

   DoNotScoreOmitted(-88),

   DoNotScoreNotSeenReached(-89),

   OneORMoreDimensionsHaveTD(92), // "One or more dimensions have TD" editCode

   InvalidItem(91), // "Invalid Item" editCode

   NotScorable(90),

   Dummy(-70),

   NotSelected(-72),

   MissingRater(11), // used by Rater Scoring

   NotObservable(10), // used by Rater Scoring

   NotAttempted(12);

   private int code;

   private EditCodeType(int code)
   {
      this.code = code;
   }

   /**
    * value() and code() return the same number. Codes mix signs and ranges, so neither ordinal nor
    * declaration order matches the code.
    */
   public int value()
   {
      return this.code;
   }

   public int code()
   {
      return this.code;
   }
}
