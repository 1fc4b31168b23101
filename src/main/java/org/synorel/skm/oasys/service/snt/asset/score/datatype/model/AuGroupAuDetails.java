/*
 * Value object linking an AU to an AU group with selected-sequence, delivery-sequence and
 * delivery-step numbers. Natural ordering sorts by delivery step, then by selected sequence.
 * equals and hashCode use all five fields, so in sorted sets or maps two objects that differ only
 * in auGroupId, auId or deliverySequenceNo count as one entry, while hash-based collections keep
 * them apart.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.model;

import java.io.Serializable;

public class AuGroupAuDetails implements Serializable, Comparable<AuGroupAuDetails>{

	private static final long serialVersionUID = 4607393425963493572L;
	private String auGroupId;
	private String auId;
	private Integer selectedSequenceNo;
	private Integer deliverySequenceNo;
	private Integer deliveryStepNo;

	public AuGroupAuDetails() {
	}

	/**
	 * Leaves deliverySequenceNo and deliveryStepNo null; compareTo on such an object, or against
	 * it, throws NullPointerException because it unboxes deliveryStepNo.
	 */
	public AuGroupAuDetails(String auGroupId, String auId, Integer selectedSequenceNo) {
		this.auGroupId = auGroupId;
		this.auId = auId;
		this.selectedSequenceNo = selectedSequenceNo;

	}

	/**
	 * Leaves deliveryStepNo null, so these objects cannot be sorted with compareTo until
	 * setDeliveryStepNo is called.
	 */
	public AuGroupAuDetails(String auGroupId, String auId, Integer selectedSequenceNo,
			Integer deliverySequenceNo) {
		this.auGroupId = auGroupId;
		this.auId = auId;
		this.selectedSequenceNo = selectedSequenceNo;
		this.deliverySequenceNo = deliverySequenceNo;
	}

	public AuGroupAuDetails(String auGroupId, String auId, Integer selectedSequenceNo,
			Integer deliverySequenceNo, Integer deliveryStepNo) {
		this.auGroupId = auGroupId;
		this.auId = auId;
		this.selectedSequenceNo = selectedSequenceNo;
		this.deliverySequenceNo = deliverySequenceNo;
		this.deliveryStepNo = deliveryStepNo;
	}




	public String getAuGroupId() {
		return auGroupId;
	}

	public void setAuGroupId(String auGroupId) {
		this.auGroupId = auGroupId;
	}

	public String getAuId() {
		return auId;
	}

	public void setAuId(String auId) {
		this.auId = auId;
	}

	public Integer getSelectedSequenceNo() {
		return selectedSequenceNo;
	}

	public void setSelectedSequenceNo(Integer selectedSequenceNo) {
		this.selectedSequenceNo = selectedSequenceNo;
	}

	public Integer getDeliverySequenceNo() {
		return deliverySequenceNo;
	}

	public void setDeliverySequenceNo(Integer deliverySequenceNo) {
		this.deliverySequenceNo = deliverySequenceNo;
	}

	public Integer getDeliveryStepNo() {
		return deliveryStepNo;
	}

	public void setDeliveryStepNo(Integer deliveryStepNo) {
		this.deliveryStepNo = deliveryStepNo;
	}

	@Override
	public String toString() {
		// deliveryStepNo is not printed even though it drives ordering.
		return "AU groupid :" + auGroupId + "|AU ID: " + auId
				+ "|Delivery sequence no:" + deliverySequenceNo + "|Selected sequence no: "
				+ selectedSequenceNo;
	}

	@Override
	public int compareTo(AuGroupAuDetails obj) {
		// Example: steps 1 and 2 give a negative result whatever the sequences; steps 3 and 3 fall
		// through to selected sequence 5 against 2, which gives a positive result, so sorting is
		// ascending by step, then by selected sequence.
		int compareTo = this.getDeliveryStepNo().compareTo(obj.getDeliveryStepNo());
		if(compareTo==0)
		{
			return this.getSelectedSequenceNo().compareTo(obj.getSelectedSequenceNo());
		}
		else{
			return compareTo;
		}
	}

	@Override
	public int hashCode() {
		// Combines all five fields with multiplier 31, counting null as 0, matching the fields
		// equals compares so equal objects hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((auGroupId == null) ? 0 : auGroupId.hashCode());
		result = prime * result + ((auId == null) ? 0 : auId.hashCode());
		result = prime * result + ((deliverySequenceNo == null) ? 0 : deliverySequenceNo.hashCode());
		result = prime * result + ((deliveryStepNo == null) ? 0 : deliveryStepNo.hashCode());
		result = prime * result + ((selectedSequenceNo == null) ? 0 : selectedSequenceNo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so an instance of a subclass is never equal to an instance of this
		// class even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		AuGroupAuDetails other = (AuGroupAuDetails) obj;
		if (auGroupId == null) {
			if (other.auGroupId != null)
				return false;
		} else if (!auGroupId.equals(other.auGroupId))
			return false;
		if (auId == null) {
			if (other.auId != null)
				return false;
		} else if (!auId.equals(other.auId))
			return false;
		if (deliverySequenceNo == null) {
			if (other.deliverySequenceNo != null)
				return false;
		} else if (!deliverySequenceNo.equals(other.deliverySequenceNo))
			return false;
		if (deliveryStepNo == null) {
			if (other.deliveryStepNo != null)
				return false;
		} else if (!deliveryStepNo.equals(other.deliveryStepNo))
			return false;
		if (selectedSequenceNo == null) {
			if (other.selectedSequenceNo != null)
				return false;
		} else if (!selectedSequenceNo.equals(other.selectedSequenceNo))
			return false;
		return true;
	}
}
