/*
 * Names the scoring parameters and gives each one the value type it carries in a score map. A
 * constant declared without an argument uses the no-argument constructor and is typed STRING; the
 * rest state INTEGER, BIGDECIMAL or LIST. No constant is declared with MAP. Because the names act
 * as map keys, renaming a constant changes the keys it matches.
 */
package org.synorel.skm.oasys.service.module.code;

/**
 * Mnemonic names for different fields used for scoring parameter, should follow Java identifier naming convention and should be unique
 * (for maps)
 *
 */
public enum ParameterName
{
   /**
    * All names on this line are declared without a type and are therefore STRING parameters.
    */
   Addend, AdjCompare, AllAuId, ApplyTransformation, AuGroupAuCTPath, AuGroupAuDetails, AuGroupAuFunctions, AuGroupAuId, CharScoring,
   /**
    * ConstantCount is INTEGER while the other Constant* entries are BIGDECIMAL, so code that reads
    * values by type must handle both.
    */
   CharTransformation, choiceCnt, ConstantAddend(Type.BIGDECIMAL), ConstantCount(Type.INTEGER), ConstantDividend(Type.BIGDECIMAL),
   ConstantDivisor(Type.BIGDECIMAL), ConstantMultiplicand(Type.BIGDECIMAL), ConstantScore(Type.BIGDECIMAL), ConversionTable, Count,
   CRIKeySet, CRInputResponse, Crit(Type.BIGDECIMAL), CRItemSequenceNo, Criteria, CRNotSeenResponse, CROmitResponse,
   CRUseForScoringResponse, DefaultValue, DeliverySequenceNumber, Dividend, Divisor, DimItemLevelScore, DimEditCode, DimIKeySet,
   /**
    * EditCodes is LIST while the singular EditCode is INTEGER.
    */
   DimensionName, DoubleRating, DoubleScore, EditCode(Type.INTEGER), EditCodeLength, EditCodes(Type.LIST),
   EditCodesBasedOnTDCodes(Type.LIST), Factor(Type.BIGDECIMAL), Function, GenericCRScores, GenericItemResponse, GridinResponseLength, Id,
   IgnoreNotSeenOmit, IKeySet, IKeySetLength, IOPosition, IOType, IsTypeScoreNumberRight, ItemCollections, ItemInfo,
   ItemInfoStartPosition, ItemLevelScore, ItemLevelScoreStartPosition, ItemList, ItemResponse, ItemResponseLength, ItemSequenceNo, KeyId,
   Length, LicName, maxCount, MaxCrit(Type.BIGDECIMAL), MaxInputScore(Type.BIGDECIMAL), MaxIteration(Type.INTEGER),
   MaxRawScore(Type.BIGDECIMAL), MaxScaleScore(Type.BIGDECIMAL), MaxScore(Type.BIGDECIMAL), MaxScoreLength, MethodOfLocation, minCount,
   MinRawScore(Type.BIGDECIMAL), MinScaleScore(Type.BIGDECIMAL), MinScore(Type.BIGDECIMAL), Minuend, MinuendCollection,
   MultipleGridResponse, Multiplicand, Name, NResp, NRespLength, NSScore, NumberOfRaters, OmitItemLevelScoreString, OutItemResponse,
   OutOfRangeResponse, Path, PercentofScore(Type.BIGDECIMAL), PolyItemScoreType, PostDecimalLength, PreDecimalLength, PriorDistribution,
   PriorityRaters, QuadraturePoints, RaterId, RaterScore, RawScoreCut(Type.BIGDECIMAL), RawScoreLess(Type.BIGDECIMAL), ReferenceForm,
   ResolvedTestComponent, RespFormat, RespFormatLength, ResponseTypeConfigRequired, ResponseTypeScoreFunctionDetails, rsbItemInfo,
   RoundByAmount, Scale, scaleMethod, ScaleScoreCut(Type.INTEGER), Score, ScoreCategoryWeights, ScoreCodes(Type.LIST), ScoreCollections,
   ScoreCount, ScoreFunctionParametersMap(Type.LIST), scoreInput, ScoreLength, ScoreMap, scoreMetric, ScorePath, ScoreStatus,
   ScoreStatusLength, ScoreType, ScoringKeys, ScoringRules, Status, Subtrahend, SubtrahendCollection, sumScoreMap(Type.LIST),
   TDCodes(Type.LIST), TestLevelInfoStartPosition, TestLevelScore, TestLevelScoreLength, TestLevelScoreNameLength, TestLevelScoreNo,
   TestLevelScoreStartPosition, TestScoreValue, ThetaCalcMin, ThetaMax, ThetaMin, VersionNumber, Weight(Type.BIGDECIMAL), StaticWeight;

   /**
    * Types of values used for parameters in the score map
    */
   public enum Type
   {
      /**
       * MAP is defined here, but none of the constants above is declared with it.
       */
      STRING, INTEGER, BIGDECIMAL, LIST, MAP;
   }

   /**
    * Fixed when each constant is created and never changed afterwards.
    */
   private final Type _type;

   private ParameterName()
   {
      // Default type used for every constant declared without a type argument.
      _type = Type.STRING;
   }

   private ParameterName(Type type)
   {
      _type = type;
   }

   public Type getType()
   {
      return _type;
   }
}
