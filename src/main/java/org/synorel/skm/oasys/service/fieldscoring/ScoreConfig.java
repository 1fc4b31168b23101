/*
 * Pairs a test's identity with the MST or linear scoring builder for it, and handles serializing
 * and comparing the pair. The builder is transient; it is turned into compressed XML bytes through
 * FieldScoringSerialization before the object is written, and rebuilt from those bytes when
 * readResolve runs after reading. writeResolve must run before writeExternal writes the bytes,
 * which both writeReplace and writeExternal make sure of. Equality, hashing and ordering use only
 * the test info.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.AbstractBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.Builder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.LinearBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;

/**
 * Container class to hold onto all the objects needed by calculation methods
 * and implement serialization and validation. This class is just a container
 * class to contain all the objects that we need for building the score
 * configuration.
 * <p>
 * 
 *
 */
public final class ScoreConfig implements Externalizable,
		Comparable<ScoreConfig> {

	/**
	 * Serialization metadata.
	 */
	private static final long serialVersionUID = 832468392516376978L;

	/**
	 * Test information.
	 */
	private FieldScoringTestInfo _testInfo;

	/**
	 * Testing delivery type.
	 */
	private DeliveryType _deliveryType;

	/**
	 * Serialized representation of the builder.
	 */
	private byte[] _builderBytes;

	/**
	 * Builder instance as member variable.
	 */
	private transient AbstractBuilder builder;

	/**
	 * Available delivery types.
	 */
	public static enum DeliveryType {
		/**
		 * Multistage testing delivery type.
		 */
		MST,
		/**
		 * Linear testing delivery type.
		 */
		LINEAR;
	} // enum

	/**
	 * No-Arg constructor for serialization.
	 */
	public ScoreConfig() {
		// Nothing to do.
	}

	/**
	 * Constructor.
	 * 
	 * @param testInfo
	 *            Test information.
	 * @param builder
	 *            Builder instance.
	 */
	public ScoreConfig(FieldScoringTestInfo testInfo, AbstractBuilder builder) {
		// Both values are needed: the test info for comparisons, and the builder to find the
		// delivery type.
		if (testInfo == null) {
			throw new IllegalArgumentException("Test information cannot be null");
		} else if (builder == null) {
			throw new IllegalArgumentException("Builder cannot be null");
		} // else

		// Assignments
		_testInfo = testInfo;
		this.builder = builder;

		// Infer the delivery type from the instance of this builders.
		if (builder instanceof MSTBuilder) {
			_deliveryType = DeliveryType.MST;
		} else if (builder instanceof LinearBuilder) {
			_deliveryType = DeliveryType.LINEAR;
		} else {
			throw new IllegalArgumentException(
					"Failed to determine delivery type from builder");
		} // else
	} // ScoreConfig

	/**
	 * Getter method for Test Info.
	 * 
	 * @return test info
	 */
	public FieldScoringTestInfo getTestInfo() {
		return _testInfo;
	}

	/**
	 * @param <T>
	 *            type of builder
	 * @return the builder
	 */
	@SuppressWarnings("unchecked")
	public <T extends Builder> T getBuilder() {
		// The cast is unchecked, so asking for the wrong builder type fails at the caller's
		// assignment. Right after readExternal, before readResolve has run, this returns null.
		return (T) builder;
	}

	/**
	 * Getter method for Delivery Type.
	 * 
	 * @return the delivery type
	 */
	public DeliveryType getDeliveryType() {
		return _deliveryType;
	}

	/**
	 * Serializes the builder into its byte representation, if not done yet.
	 * 
	 */
	void writeResolve() {
		// The builder is serialized only once; later calls reuse the cached bytes, so later
		// changes to the builder are not written.
		if (_builderBytes == null && builder != null) {
			// The builder prepares its own state first, and only then is it turned into bytes.
			builder.writeResolve();
			_builderBytes = FieldScoringSerialization.serialize(builder);
		} // if
	} // writeResolve

	/**
	 * Fills the builder bytes before the payload is written.
	 * 
	 * @return this
	 */
	private Object writeReplace() {
		// Java serialization calls this before writeExternal, so the bytes are ready even when
		// only the builder is set.
		writeResolve();
		return this;
	} // writeReplace

	/**
	 * Restores the builder from its byte representation, if not done yet.
	 * 
	 * @return object
	 */
	private Object readResolve() {
		// Java serialization calls this after readExternal, which only fills _builderBytes.
		if (builder == null && _builderBytes != null) {
			builder = (AbstractBuilder) FieldScoringSerialization.deserialize(_builderBytes);
			// The bytes are dropped once the builder is rebuilt, so the next write serializes the
			// builder again.
			_builderBytes = null;
		} // if

		return this;
	} // readResolve

	// =========================================================================
	// <SERIALIZATION>
	// =========================================================================
	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		writeResolve();

		out.writeObject(_testInfo);
		out.writeObject(_deliveryType);
		// A length prefix lets readExternal size its array and read exactly that many bytes; an
		// object with neither builder nor bytes has no length to write.
		out.writeInt(_builderBytes.length);
		out.write(_builderBytes);
	} // writeExternal

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		_testInfo = (FieldScoringTestInfo) in.readObject();
		_deliveryType = (DeliveryType) in.readObject();
		// The fields are read in the same order writeExternal wrote them: test info, delivery
		// type, length, then bytes.
		_builderBytes = new byte[in.readInt()];
		in.readFully(_builderBytes);
	} // readExternal

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(ScoreConfig obj) {
		// Ordering, equals and hashCode delegate to the test info, so two configs with different
		// builders but the same test are treated as equal.
		return _testInfo.compareTo(obj._testInfo);
	} // compareTo

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof ScoreConfig) {
			return _testInfo.equals(((ScoreConfig) obj)._testInfo);
		} // else
		return false;
	} // equals

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return _testInfo.hashCode();
	} // hashCode

	/**
	 * @return the object represented as a string
	 */
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("{ \"testInfo\": ").append(_testInfo);
		b.append(", \"deliveryType\":").append('"').append(_deliveryType)
				.append("\" }");
		return b.toString();
	}
} // ScoreConfig
