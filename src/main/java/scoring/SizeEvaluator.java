/*
 * Scores how well a candidate size matches a target size as a float.
 */
package scoring;

import size.CandidateSize;

public interface SizeEvaluator {
    float score(CandidateSize candidate, CandidateSize target);
}
