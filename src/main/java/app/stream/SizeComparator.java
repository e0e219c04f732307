/*
 * Orders either aspect ratios or candidate sizes, depending on which constructor ran. In ratio
 * mode each Rational becomes a rectangle fitted inside a reference ratio, 4:3 unless one is given.
 * Ratios whose rectangle covers the target rectangle come first, smallest area leading, and the
 * rest follow by largest overlap with the target. In size mode a SizeEvaluator scores each
 * candidate against a target and higher scores sort first. The Object-typed fields bounds and
 * ratio are reinterpreted per mode.
 */
package app.stream;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

import scoring.SizeEvaluator;
import size.CandidateSize;

public final class SizeComparator implements Comparator {
    /**
     * rational is the target ratio turned into bounds, and rational2 is the reference. ratio is
     * assigned before ratioToRect runs because that method reads it.
     */
    public SizeComparator(Rational rational, Rational rational2) {
        this.kind = 0;
        this.ratio = rational2 == null ? new Rational(4, 3) : rational2;
        this.bounds = ratioToRect(rational);
    }

    /**
     * Returns the largest rectangle of the given ratio that fits in a reference-numerator by
     * reference-denominator box at the origin. With a 4:3 reference, 16:9 gives width 4 and height
     * 9*4/16=2.25, while 1:1 gives width 1*3/1=3 and height 3.
     */
    public RectF ratioToRect(Rational ratio) {
        float base;
        float side;
        float side2;
        float side3;
        if (ratio.floatValue() == ((Rational) this.ratio).floatValue()) {
            float rational = (float) ((Rational) this.ratio).getNumerator();
            base = (float) ((Rational) this.ratio).getDenominator();
            side3 = 0.0f;
            side2 = 0.0f;
            side = rational;
        } else {
            if (ratio.floatValue() > ((Rational) this.ratio).floatValue()) {
                side3 = 0.0f;
                side2 = 0.0f;
                side = (float) ((Rational) this.ratio).getNumerator();
                base = (((float) ratio.getDenominator()) * ((float) ((Rational) this.ratio).getNumerator())) / ((float) ratio.getNumerator());
            } else {
                side3 = 0.0f;
                side2 = 0.0f;
                side = (((float) ratio.getNumerator()) * ((float) ((Rational) this.ratio).getDenominator())) / ((float) ratio.getDenominator());
                base = (float) ((Rational) this.ratio).getDenominator();
            }
        }
        return new RectF(side3, side2, side, base);
    }

    /**
     * Multiplies the smaller width by the smaller height; because every rectangle here starts at
     * the origin, this is their intersection area. For example, 4x2.25 against 3x3 gives
     * 3*2.25=6.75.
     */
    public static float overlapArea(RectF rectF, RectF rectF2) {
        return (rectF.width() < rectF2.width() ? rectF.width() : rectF2.width())
                * (rectF.height() < rectF2.height() ? rectF.height() : rectF2.height());
    }

    @Override
    public int compare(Object obj, Object obj2) {
        boolean baseCoversBounds;
        int otherCoversBounds = 1;
        if (this.kind == 0) {
            Rational rational = (Rational) obj;
            Rational rational2 = (Rational) obj2;
            if (rational.equals(rational2)) {
                return 0;
            }
            RectF base = ratioToRect(rational);
            RectF other = ratioToRect(rational2);
            // A rectangle covers the bounds only if it is at least as wide and at least as tall.
            if (base.width() < ((RectF) bounds).width() || base.height() < ((RectF) bounds).height()) {
                baseCoversBounds = false;
            } else {
                baseCoversBounds = true;
            }
            if (other.width() < ((RectF) bounds).width() || other.height() < ((RectF) bounds).height()) {
                otherCoversBounds = 0;
            }
            // When both cover, the sign of the area difference puts the smaller rectangle first.
            if (baseCoversBounds && otherCoversBounds != 0) {
                return (int) Math.signum((base.width() * base.height()) - (other.width() * other.height()));
            }
            // A covering ratio sorts before a non-covering one.
            if (baseCoversBounds) {
                return -1;
            }
            if (otherCoversBounds != 0) {
                return 1;
            }
            // When neither covers, the negation makes the larger overlap with bounds sort first.
            return -((int) Math.signum(overlapArea(base, (RectF) bounds) - overlapArea(other, (RectF) bounds)));
        }
        CandidateSize capability1 = (CandidateSize) obj;
        CandidateSize capability2 = (CandidateSize) obj2;
        SizeEvaluator evaluator = (SizeEvaluator) ratio;
        CandidateSize target = (CandidateSize) bounds;
        float score1 = evaluator.score(capability1, target);
        // The scores are passed in swapped order so that the higher-scoring candidate sorts first.
        return Float.compare(evaluator.score(capability2, target), score1);
    }

    /**
     * Size mode keeps the evaluator in ratio and the target size in bounds.
     */
    public SizeComparator(SizeEvaluator sizeEvaluator, CandidateSize candidateSize) {
        this.kind = 1;
        this.ratio = sizeEvaluator;
        this.bounds = candidateSize;
    }

    // 0 compares aspect ratios, 1 compares candidate sizes by their score
    public final int kind;
    /**
     * The target rectangle from ratioToRect in mode 0, or the target CandidateSize in mode 1.
     */
    public final Object bounds;
    /**
     * The reference Rational in mode 0, or the SizeEvaluator in mode 1.
     */
    public final Object ratio;
}
