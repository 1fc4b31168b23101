/*
 * Scores one MST test by checking and delegating each call to an MSTScoringEngine, which holds the
 * step and AU state. Each scoring and step method first rejects the call once the session is
 * finished or has no engine. It then turns any Throwable into a FieldScoringException after
 * logging it with the session ID, and logs the call in a finally block whether or not it
 * succeeded. refreshScoreConfig replaces the engine, and finishDeliveringTest drops it and marks
 * the session finished for good.
 */
package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringLogging;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringTestInfo;
import org.synorel.skm.oasys.service.fieldscoring.FieldTestScore;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of
 * {@link MSTScoreSession} that scores an entire MST test.
 *
 */
public class MSTScoreSessionImpl implements Serializable, MSTScoreSession
{
	private static final long serialVersionUID = 402700139728369627L;

	private static final Logger logger = LoggerFactory.getLogger(MSTScoreSessionImpl.class);

	/**
	 * The sheet ID and the CTR ID joined by '/'; it is appended to every log and error message to
	 * tell sessions apart.
	 */
	private final String _sessionId;

	private final String _deliveryTemplateId;

	private final List<String> _auGroupIds;

	private final FieldScoringTestInfo _testInfo;

	/**
	 * Set by finishDeliveringTest and never cleared; volatile, so a finish seen by one thread also
	 * stops the checks in other threads.
	 */
	private volatile boolean _finished = false;

	/**
	 * Built from the configuration's builder at construction, refreshed in place by
	 * refreshScoreConfig, and set to null when the test finishes.
	 */
	private MSTSheet _mstSheet;

	/**
	 * Not serialized: after deserialization it is null, so each checked method fails with the
	 * already-finished error until refreshScoreConfig creates a new engine.
	 */
	private transient MSTScoringEngine engine;

	/**
	 * Package-private and reached through MSTScoreConfigSessionImpl.startSession, which wraps the
	 * IllegalArgumentException thrown here. The configuration's builder must be an MSTBuilder,
	 * otherwise the cast throws ClassCastException.
	 */
	MSTScoreSessionImpl(final String deliveryTemplateId, final List<String> auGroupIds, final ScoreConfig scoreConfig, final String ctrID)
	{
		if(scoreConfig == null)
		{
			throw new IllegalArgumentException("ScoreConfig cannot be null");
		}
		if(deliveryTemplateId == null || deliveryTemplateId.isEmpty())
		{
			throw new IllegalArgumentException("Delivery template ID cannot be null/empty");
		}

		_deliveryTemplateId = deliveryTemplateId;
		_auGroupIds = auGroupIds;
		_testInfo = scoreConfig.getTestInfo();
		final MSTBuilder builder = (MSTBuilder) scoreConfig.getBuilder();
		// Built before the session ID because that ID uses the sheet's ID; a null CTR ID makes the
		// ID end in "/null".
		_mstSheet = builder.build();
		// Session identifier used in log messages
		_sessionId = _mstSheet.getId() + '/' + ctrID;
		// The engine shares the builder and the sheet just built, and from here on it holds all
		// step and AU state.
		engine = new MSTScoringEngine(_sessionId, _deliveryTemplateId, builder, _mstSheet);
		logger.info(FieldScoringLogging.MST_API3_SCORE_SESSION, _deliveryTemplateId, scoreConfig, _sessionId);
	}

	@Override
	public void refreshScoreConfig(ScoreConfig scoreConfig) throws FieldScoringException
	{
		try
		{
			if(_finished)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			if(scoreConfig == null)
			{
				throw new IllegalArgumentException("ScoreConfig cannot be null");
			}
			// Refreshing is only allowed with a configuration for the same test, compared through
			// FieldScoringTestInfo.equals.
			if(!_testInfo.equals(scoreConfig.getTestInfo()))
			{
				throw new IllegalStateException("ScoreConfig test information does not match score session; ScoreConfig: "
						+ scoreConfig.getTestInfo() + " != ScoreSession: " + _testInfo);
			}
			final MSTBuilder builder = (MSTBuilder) scoreConfig.getBuilder();
			// The existing sheet object is refreshed in place rather than replaced, so the session
			// ID derived from it stays the same.
			_mstSheet.refresh(builder);
			// A new engine starts with no loaded AUs and no open step, so any step in progress and
			// the record of AUs already used are dropped.
			engine = new MSTScoringEngine(_sessionId, _deliveryTemplateId, builder, _mstSheet);
			logger.info(FieldScoringLogging.MST_API10_REFRESH_CONFIG, _sessionId);
		}
		catch(final Throwable e)
		{
			// Because Throwable is caught, state errors, argument errors and failures inside the
			// refresh all reach the caller as FieldScoringException.
			logger.error("Failed to refresh score config|" + _sessionId, e);
			throw new FieldScoringException("Failed to refresh score config: " + e, e);
		}
	}

	@Override
	public void startDeliveringTestStep(final int routingStep, final List<AuParam> auParams) throws FieldScoringException
	{
		try
		{
			// The engine == null test also covers a deserialized session whose engine has not been
			// rebuilt.
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			engine.startStep(routingStep, auParams, _deliveryTemplateId);
		}
		catch(final Throwable e)
		{
			logger.error("Failed to start delivering test step|" + _sessionId, e);
			throw new FieldScoringException("Failed to start delivering test step: " + routingStep, e);
		}
		finally
		{
			// Logged in finally, so the attempt is recorded even when the step was rejected.
			logger.info(FieldScoringLogging.MST_API4_START_DELIVERY_STEP, routingStep, auParams, _sessionId);
		}
	}

	@Override
	public void finishDeliveringTestStep() throws FieldScoringException
	{
		try
		{
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			engine.finishStep();
		}
		catch(final Throwable e)
		{
			logger.error("Failed to finish delivering test step|" + _sessionId, e);
			throw new FieldScoringException("Failed to finish delivery test step", e);
		}

		finally
		{
			logger.info(FieldScoringLogging.MST_API7_FINISH_DELIVERY_STEP, _sessionId);
		}
	}

	@Override
	public FieldItemScore calculateItemScore(final String itemAccNum, final List<String> orderedResponses,
											 final FieldScoringEditCode fieldDeliveryCode) throws FieldScoringException
	{
		// Declared outside the try so the finally log can report the result; it stays null when
		// scoring failed.
		FieldItemScore response = null;
		try
		{
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			// A missing delivery code is passed on as a null edit code; when the item has no
			// sheet, the engine then falls back to its CR-item or invalid-item code.
			response = engine.calculateItemScore(itemAccNum, orderedResponses, fieldDeliveryCode != null ? fieldDeliveryCode.getEditCode() : null);
			return response;
		}
		catch(final Throwable e)
		{
			logger.error("Failed to calculate item score|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate item score for item accNum: " + itemAccNum, e);
		}
		finally
		{
			logger.info(FieldScoringLogging.MST_API5_ITEM_SCORE, itemAccNum, FieldScoringLogging.toString(orderedResponses), fieldDeliveryCode, response, _sessionId);
		}
	}

	@Override
	public FieldItemScore calculateItemScore(final String itemAccNum, final Map<String, List<String>> unorderedResponses,
											 final FieldScoringEditCode fieldDeliveryCode) throws FieldScoringException
	{
		FieldItemScore response = null;
		try
		{
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			// Follows the same path as the ordered-response overload and differs only in how the
			// responses reach the engine.
			response = engine.calculateItemScore(itemAccNum, unorderedResponses, fieldDeliveryCode != null ? fieldDeliveryCode.getEditCode() : null);
			return response;
		}
		catch(final Throwable e)
		{
			logger.error("Failed to calculate item score|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate item score for item accNum: " + itemAccNum, e);
		}
		finally
		{
			logger.info(FieldScoringLogging.MST_API5_ITEM_SCORE, itemAccNum, FieldScoringLogging.toString(unorderedResponses), fieldDeliveryCode, response, _sessionId);
		}
	}

	@Override
	public String calculateRoutingScore(final int routingStep) throws FieldScoringException
	{
		String routingScore = null;
		try
		{
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			// The engine pads a one-character score with a leading zero, for example "7" becomes
			// "07".
			routingScore = engine.calculateRoutingScore(routingStep);
			return routingScore;
		}
		catch(final Throwable e)
		{
			logger.error("Failed to calculate routing score|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate routing score for step: " + routingStep, e);
		}
		finally
		{
			logger.info(FieldScoringLogging.MST_API6_ROUTING_SCORE, routingStep, _sessionId);
		}
	}

	@Override
	public List<FieldTestScore> calculateTestScores() throws FieldScoringException
	{
		List<FieldTestScore> response = null;
		try
		{
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			// The engine does not need an open step here; it builds the end-of-test sheets on
			// demand.
			response = engine.calculateTestScores();
		}
		catch(final Throwable e)
		{
			logger.error("Failed to calculate end of test scores|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate test scores", e);
		}
		finally
		{
			logger.info(FieldScoringLogging.MST_API8_TEST_SCORES, response, _sessionId);
		}
		// Returned after the finally block, so the result has already been logged.
		return response;
	}

	@Override
	public void finishDeliveringTest() throws FieldScoringException
	{
		try
		{
			// engine.finish() runs only on the first successful call; later calls just reset the
			// fields again and do not throw.
			if(!_finished && engine != null)
			{
				// Throws if a step is still open; the fields below then keep their values and
				// _finished stays false, so the caller can finish the step and call this again.
				engine.finish();
			}
			engine = null;
			_mstSheet = null;
			// Once this is set, every checked method and refreshScoreConfig reject further calls.
			_finished = true;
		}
		catch(final Throwable e)
		{
			logger.error("Failed to finish delivering test|" + _sessionId, e);
			throw new FieldScoringException("Failed to finish delivering test", e);
		}
		finally
		{
			logger.info(FieldScoringLogging.MST_API9_FINISH_TEST, _sessionId);
		}
	}

	@Override
	public List<String> retrievePossibleRoutingScoreValues(final int routingStep) throws FieldScoringException
	{
		try
		{
			if(_finished || engine == null)
			{
				throw new IllegalStateException("Scoring session already finished");
			}
			// Passes the session's own delivery template ID; a null result is returned as it is.
			return engine.retrievePossibleRoutingScoreValues(_deliveryTemplateId, routingStep);
		}
		catch(final Throwable e)
		{
			logger.error("Failed to retrieve possible routing scores|" + _sessionId, e);
			throw new FieldScoringException("Failed to retrieve possible routing scores for step: " + routingStep, e);
		}
		finally
		{
			logger.info("retrievePossibleRoutingScoreValues|Step:{}|{}", routingStep, _sessionId);
		}
	}

	@Override
	public FieldScoringTestInfo getTestInfo()
	{
		return _testInfo;
	}
}
