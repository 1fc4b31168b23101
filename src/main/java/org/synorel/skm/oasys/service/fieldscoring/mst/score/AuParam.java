package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.io.Serializable;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;

/**
 * The type Au param that is used to encapsulate AUs for field testing MST delivery.
 *
 */
public class AuParam implements Serializable
{
	private static final long serialVersionUID = -2771478186222168892L;

	/**
	 * The AU group ID.
	 */
	private final String _augId;

	/**
	 * The AU ID.
	 */
	private final String _auId;

	/**
	 * The AU selection sequence number.
	 */
	private final int _selectionSequenceNumber;

	/**
	 * Instantiates a new Au param.
	 *
	 * @param augId   the AU group ID for the AU
	 * @param auId    the ID of the AU
	 * @param auNum the AU selection sequence number
	 * @throws FieldScoringException if the AUG ID or AU ID is null/empty
	 */
	public AuParam(String augId, String auId, int auNum) throws FieldScoringException
	{
		// Both IDs are checked here, so equals and hashCode can dereference them without null
		// checks.
		if(augId == null || augId.isEmpty())
		{
			throw new FieldScoringException("Failed to create AuParam; AU Group ID cannot be null/empty");
		}
		if(auId == null || auId.isEmpty())
		{
			throw new FieldScoringException("Failed to create AuParam; AU ID cannot be null/empty");
		}
		_augId = augId;
		_auId = auId;
		this._selectionSequenceNumber = auNum;
	}

	/**
	 * Gets the AU group ID.
	 *
	 * @return AU group ID
	 */
	public String getAuGroupId()
	{
		return _augId;
	}

	/**
	 * Gets the AU ID.
	 *
	 * @return AU ID
	 */
	public String getAuId()
	{
		return _auId;
	}

	/**
	 * Gets the AU selection sequence number.
	 *
	 * @return the AU selection sequence number
	 */
	public int getAuSelectionSequenceNumber() {
		return _selectionSequenceNumber;
	}

	/**
	 * Equality uses only the AU group ID and AU ID, and ignores the sequence number.
	 * MSTScoringEngine keys its loaded AUs on this, so an AU counts as already loaded whatever
	 * sequence number it came with.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}
		if(o instanceof AuParam)
		{
			AuParam auParam = (AuParam) o;
			return _augId.equals(auParam._augId) && _auId.equals(auParam._auId);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// The hash uses the same two fields as equals, so equal params always land in the same
		// HashMap bucket.
		int result = 295;
		result = 59 * (result + _augId.hashCode());
		return result + _auId.hashCode();
	}

	@Override
	public String toString()
	{
		return "{ \"augId\": \"" + _augId + "\", \"auId\": \"" + _auId + "\", \"sequence\": \"" + _selectionSequenceNumber + "\" }";
	}
}
