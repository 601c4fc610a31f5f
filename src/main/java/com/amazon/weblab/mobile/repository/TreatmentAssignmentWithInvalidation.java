/*
 * Pairs a treatment assignment with an invalidation flag that setInvalidated can only turn on.
 * Repository stores these wrappers and puts in a new one instead of clearing the flag. Equality,
 * hashing and cloning all take both the assignment and the flag into account.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

public class TreatmentAssignmentWithInvalidation implements Cloneable {
	public TreatmentAssignment mTreatmentAssignment;
	public boolean mInvalidated;
	
	public TreatmentAssignmentWithInvalidation(TreatmentAssignment treatmentAssignment, boolean invalidated) {
		mTreatmentAssignment = treatmentAssignment;
		mInvalidated = invalidated;
	}
	
	@Override
	public TreatmentAssignmentWithInvalidation clone() {
		// Copies the wrapped assignment through its own clone rather than sharing the reference.
		return new TreatmentAssignmentWithInvalidation((TreatmentAssignment) mTreatmentAssignment.clone(), mInvalidated);
	}
	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + mTreatmentAssignment.hashCode();
		// Distinct constants for true and false keep the flag in the hash, matching equals.
		result = prime * result + (mInvalidated ? 8419 : 3317);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof TreatmentAssignmentWithInvalidation) {
			TreatmentAssignmentWithInvalidation other = (TreatmentAssignmentWithInvalidation) o;
			return other.mInvalidated == mInvalidated && other.mTreatmentAssignment.equals(mTreatmentAssignment);
		}
		// For any other type or null, Object.equals compares identity and so returns false.
		return super.equals(o);
	}


	public TreatmentAssignment getTreatmentAssignment() {
		return mTreatmentAssignment;
	}
	
	/**
	 * @return true if treatment assignment is invalidated, false otherwise.
	 */
	public boolean isInvalidated() {
		return mInvalidated;
	}
	

	/**
	 * Invalidates the treatment assignment
	 */
	public void setInvalidated() {
		mInvalidated = true;
	}

}
