/*
 * An abstract serializable base that keeps a sheet's id and score status in protected fields, so
 * subclasses read them directly; status can be set here but has no getter.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet;

import java.io.Serializable;

import org.synorel.skm.oasys.service.module.code.ScoreStatus;

/**
 * Base of the score sheets. A sheet has an id and a score status that its functions may lower,
 * for example to {@link ScoreStatus#Warn}.
 */
public abstract class BaseSNTSheet implements Serializable {
	private static final long serialVersionUID = -3263620719011870263L;

	protected String id;

	protected ScoreStatus status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStatus(ScoreStatus status) {
		this.status = status;
	}
}
