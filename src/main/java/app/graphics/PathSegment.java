package app.graphics;

import android.graphics.Path;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

public final class PathSegment {

  // Commands are one of the following characters:
  // 'M' (absolute moveto)
  // 'L' (absolute lineto)
  // 'H' (absolute horizontal lineto)
  // 'V' (absolute vertical lineto)
  // 'C' (absolute cubic)
  // 'S' (absolute smooth cubic)
  // 'Q' (absolute quadratic)
  // 'T' (absolute smooth quadratic)
  // 'A' (absolute elliptical arc)
  // 'Z' (absolute close)
  // 'm' (relative moveto)
  // 'l' (relative lineto)
  // 'h' (relative horizontal lineto)
  // 'v' (relative vertical lineto)
  // 'c' (relative cubic)
  // 's' (relative smooth cubic)
  // 'q' (relative quadratic)
  // 't' (relative smooth quadratic)
  // 'a' (relative elliptical arc)
  // 'z' (relative close)
  public final char type;

  public final float[] params;

  public PathSegment(char type, float[] params) {
    this.type = type;
    this.params = params;
  }

  public static void toPath(PathSegment[] segments, Path out) {
    int orig_x = 0;
    int orig_y = 1;
    // For compute a signed Delta. See S, T command.
    int ctrl_pt_x = 2;
    int ctrl_pt_y = 3;
    int move_x = 4;
    int move_y = 5;
    // Construct tuple of current (x, y, ctrlPtx, ctrlPty, moveToX, moveToY)
    float[] tuple = new float[6];
    char previousCmd = 'm';

    for (PathSegment seg : segments) {
      final char cmd = seg.type;
      final float[] val = seg.params;

      final float currentX = tuple[orig_x];
      final float currentY = tuple[orig_y];
      final float currentCtrlPtX = tuple[ctrl_pt_x];
      final float currentCtrlPtY = tuple[ctrl_pt_y];
      float currentMoveX = tuple[move_x];
      float currentMoveY = tuple[move_y];

      // Current point and last control point
      float moveX = currentX;
      float moveY = currentY;
      float ctrlPtX = currentCtrlPtX;
      float ctrlPtY = currentCtrlPtY;

      int increment = 2;
      switch (cmd) {
        case 'a':
        case 'A':
          increment = 7;
          break;
        case 'c':
        case 'C':
          increment = 6;
          break;
        case 's':
        case 'S':
        case 'q':
        case 'Q':
          increment = 4;
          break;
        case 'h':
        case 'H':
        case 'v':
        case 'V':
          increment = 1;
          break;
        case 'z':
        case 'Z':
          out.close();
          out.moveTo(currentMoveX, currentMoveY);
          moveX = currentMoveX;
          moveY = currentMoveY;
          ctrlPtX = currentMoveX;
          ctrlPtY = currentMoveY;
          break;
        default:
          break;
      }

      int k = 0;
      while (k < val.length) {
        float reflectiveCtrlPtX;
        float reflectiveCtrlPtY;
        switch (cmd) {
          case 'm': // Relative moveto
            moveX += val[k + 0];
            moveY += val[k + 1];
            if (k > 0) {
              // According to the spec, if a moveto is followed by multiple
              // pairs of coordinates, the subsequent pairs are treated as
              // implicit lineto commands.
              out.rLineTo(val[k + 0], val[k + 1]);
            } else {
              out.rMoveTo(val[k + 0], val[k + 1]);
              currentMoveX = moveX;
              currentMoveY = moveY;
            }
            break;
          case 'M': // Absolute moveto
            moveX = val[k + 0];
            moveY = val[k + 1];
            if (k > 0) {
              // According to the spec, if a moveto is followed by multiple
              // pairs of coordinates, the subsequent pairs are treated as
              // implicit lineto commands.
              out.lineTo(val[k + 0], val[k + 1]);
            } else {
              out.moveTo(val[k + 0], val[k + 1]);
              currentMoveX = moveX;
              currentMoveY = moveY;
            }
            break;
          case 'l': // Relative lineto
            out.rLineTo(val[k + 0], val[k + 1]);
            moveX += val[k + 0];
            moveY += val[k + 1];
            break;
          case 'L': // Absolute lineto
            out.lineTo(val[k + 0], val[k + 1]);
            moveX = val[k + 0];
            moveY = val[k + 1];
            break;
          case 'h': // Relative horizontal lineto
            out.rLineTo(val[k + 0], 0);
            moveX += val[k + 0];
            break;
          case 'H': // Absolute horizontal lineto
            out.lineTo(val[k + 0], moveY);
            moveX = val[k + 0];
            break;
          case 'v': // Relative vertical lineto
            out.rLineTo(0, val[k + 0]);
            moveY += val[k + 0];
            break;
          case 'V': // Absolute vertical lineto
            out.lineTo(moveX, val[k + 0]);
            moveY = val[k + 0];
            break;
          case 'c': // Relative cubic
            out.rCubicTo(
                val[k + 0], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
            ctrlPtX = moveX + val[k + 2];
            ctrlPtY = moveY + val[k + 3];
            moveX += val[k + 4];
            moveY += val[k + 5];
            break;
          case 'C': // Absolute cubic
            out.cubicTo(
                val[k + 0], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
            moveX = val[k + 4];
            moveY = val[k + 5];
            ctrlPtX = val[k + 2];
            ctrlPtY = val[k + 3];
            break;
          case 's': // Relative smooth cubic
            reflectiveCtrlPtX = 0;
            reflectiveCtrlPtY = 0;
            if (previousCmd == 'c'
                || previousCmd == 's'
                || previousCmd == 'C'
                || previousCmd == 'S') {
              // Calculate reflective cp as a relative position when previous
              // command is c/C/s/S. Use it with a rc mapping.
              reflectiveCtrlPtX = moveX - ctrlPtX;
              reflectiveCtrlPtY = moveY - ctrlPtY;
            }
            out.rCubicTo(
                reflectiveCtrlPtX,
                reflectiveCtrlPtY,
                val[k + 0],
                val[k + 1],
                val[k + 2],
                val[k + 3]);
            ctrlPtX = moveX + val[k + 0];
            ctrlPtY = moveY + val[k + 1];
            moveX += val[k + 2];
            moveY += val[k + 3];
            break;
          case 'S': // Absolute smooth cubic
            float reflectiveCtrlPtXa = moveX;
            float reflectiveCtrlPtYa = moveY;
            if (previousCmd == 'c'
                || previousCmd == 's'
                || previousCmd == 'C'
                || previousCmd == 'S') {
              // Calculate reflective cp as a relative position when previous
              // command is c/C/s/S. Use it with a RC mapping.
              reflectiveCtrlPtXa = 2 * moveX - ctrlPtX;
              reflectiveCtrlPtYa = 2 * moveY - ctrlPtY;
            }
            out.cubicTo(
                reflectiveCtrlPtXa,
                reflectiveCtrlPtYa,
                val[k + 0],
                val[k + 1],
                val[k + 2],
                val[k + 3]);
            ctrlPtX = val[k + 0];
            ctrlPtY = val[k + 1];
            moveX = val[k + 2];
            moveY = val[k + 3];
            break;
          case 'q': // Relative quadratic
            out.rQuadTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
            ctrlPtX = moveX + val[k + 0];
            ctrlPtY = moveY + val[k + 1];
            moveX += val[k + 2];
            moveY += val[k + 3];
            break;
          case 'Q': // Absolute quadratic
            out.quadTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
            ctrlPtX = val[k + 0];
            ctrlPtY = val[k + 1];
            moveX = val[k + 2];
            moveY = val[k + 3];
            break;
          case 't': // Relative smooth quadratic
            reflectiveCtrlPtX = 0;
            reflectiveCtrlPtY = 0;
            if (previousCmd == 'q'
                || previousCmd == 't'
                || previousCmd == 'Q'
                || previousCmd == 'T') {
              reflectiveCtrlPtX = moveX - ctrlPtX;
              reflectiveCtrlPtY = moveY - ctrlPtY;
            }
            out.rQuadTo(reflectiveCtrlPtX, reflectiveCtrlPtY, val[k + 0], val[k + 1]);
            ctrlPtX = moveX + reflectiveCtrlPtX;
            ctrlPtY = moveY + reflectiveCtrlPtY;
            moveX += val[k + 0];
            moveY += val[k + 1];
            break;
          case 'T': // Absolute smooth quadratic
            reflectiveCtrlPtXa = moveX;
            reflectiveCtrlPtYa = moveY;
            if (previousCmd == 'q'
                || previousCmd == 't'
                || previousCmd == 'Q'
                || previousCmd == 'T') {
              reflectiveCtrlPtXa = 2 * moveX - ctrlPtX;
              reflectiveCtrlPtYa = 2 * moveY - ctrlPtY;
            }
            out.quadTo(reflectiveCtrlPtXa, reflectiveCtrlPtYa, val[k + 0], val[k + 1]);
            ctrlPtX = reflectiveCtrlPtXa;
            ctrlPtY = reflectiveCtrlPtYa;
            moveX = val[k + 0];
            moveY = val[k + 1];
            break;
          case 'a': // Relative elliptical arc
            boolean largeArc = val[k + 3] != 0;
            boolean sweep = val[k + 4] != 0;
            addArc(
                out,
                moveX,
                moveY,
                moveX + val[k + 5],
                moveY + val[k + 6],
                val[k + 0],
                val[k + 1],
                val[k + 2],
                largeArc,
                sweep);
            moveX += val[k + 5];
            moveY += val[k + 6];
            ctrlPtX = moveX;
            ctrlPtY = moveY;
            break;
          case 'A': // Absolute elliptical arc
            largeArc = val[k + 3] != 0;
            sweep = val[k + 4] != 0;
            addArc(
                out,
                moveX,
                moveY,
                val[k + 5],
                val[k + 6],
                val[k + 0],
                val[k + 1],
                val[k + 2],
                largeArc,
                sweep);
            moveX = val[k + 5];
            moveY = val[k + 6];
            ctrlPtX = moveX;
            ctrlPtY = moveY;
            break;
          default:
            break;
        }

        previousCmd = cmd;
        k += increment;
      }

      tuple[orig_x] = moveX;
      tuple[orig_y] = moveY;
      tuple[ctrl_pt_x] = ctrlPtX;
      tuple[ctrl_pt_y] = ctrlPtY;
      tuple[move_x] = currentMoveX;
      tuple[move_y] = currentMoveY;
      previousCmd = cmd;
    }
  }

  // Adds an elliptical arc from (x0, y0) to (x1, y1) to the path as cubic Bezier curves.
  public static void addArc(
      Path out,
      float x0,
      float y0,
      float x1,
      float y1,
      float theRx,
      float theRy,
      float xAxisRotation,
      boolean largeArcFlag,
      boolean sweepFlag) {

    double rx = theRx;
    double ry = theRy;
    double xAxisRotationRadian = Math.toRadians(xAxisRotation);
    double cosAngle = Math.cos(xAxisRotationRadian);
    double sinAngle = Math.sin(xAxisRotationRadian);

    double x1prim = (x0 * cosAngle + y0 * sinAngle) / rx;
    double y1prim = (x0 * -sinAngle + y0 * cosAngle) / ry;
    double x2prim = (x1 * cosAngle + y1 * sinAngle) / rx;
    double y2prim = (x1 * -sinAngle + y1 * cosAngle) / ry;

    double x1mx2prim = x1prim - x2prim;
    double y1my2prim = y1prim - y2prim;
    double xTmp = (x1prim + x2prim) / 2.0;
    double yTmp = (y1prim + y2prim) / 2.0;
    double p = x1mx2prim * x1mx2prim + y1my2prim * y1my2prim;

    String logTag = Hed77d8aa._se_v1("").intern();
    if (p == 0) {
      // Both end points coincide; nothing is drawn.
      Log.w(logTag, Hed77d8aa._se_v1("").intern());
      return;
    }
    double disc = 1.0 / p - 0.25;
    if (disc < 0) {
      // The radii are too small to reach the end point; scale them up and retry.
      Log.w(logTag, new StringBuilder(Hed77d8aa._se_v1("").intern()).append(p).toString());
      float adjust = (float) (Math.sqrt(p) / 1.99999);
      addArc(out, x0, y0, x1, y1, theRx * adjust, adjust * theRy, xAxisRotation, largeArcFlag, sweepFlag);
      return;
    }
    double s = Math.sqrt(disc);
    double x1d = s * x1mx2prim;
    double y1d = s * y1my2prim;
    double cxprim;
    double cyprim;
    if ((largeArcFlag == sweepFlag)) {
      cxprim = xTmp - y1d;
      cyprim = yTmp + x1d;
    } else {
      cxprim = xTmp + y1d;
      cyprim = yTmp - x1d;
    }

    double x1minuscxprim = x1prim - cxprim;
    double y1minuscyprim = y1prim - cyprim;
    double theta1 = Math.atan2(y1minuscyprim, x1minuscxprim);

    double x2minuscxprim = x2prim - cxprim;
    double y2minuscyprim = y2prim - cyprim;

    double thetaDelta = Math.atan2(y2minuscyprim, x2minuscxprim) - theta1;

    // Make the sweep direction match the sweep flag.
    if (sweepFlag != (thetaDelta >= 0)) {
      if (thetaDelta > 0) {
        thetaDelta -= Math.PI * 2.0;
      } else {
        thetaDelta += Math.PI * 2.0;
      }
    }

    double cx = cxprim * rx;
    double cy = cyprim * ry;

    // Rotate the center according to the x-axis rotation.
    double px = cx * cosAngle - cy * sinAngle;
    double py = cy * cosAngle + cx * sinAngle;

    int segments = (int) Math.ceil(Math.abs(thetaDelta * 4 / Math.PI));

    // Approximate the arc with one cubic Bezier curve per segment of at most a quarter of PI.

    double cosPhi = Math.cos(xAxisRotationRadian);
    double sinPhi = Math.sin(xAxisRotationRadian);

    double cosTheta1 = Math.cos(theta1);
    double sinTheta1 = Math.sin(theta1);

    double negRxCosPhi = -rx * cosPhi;
    double rySinPhi = ry * sinPhi;
    double negRxSinPhi = -rx * sinPhi;
    double ryCosPhi = ry * cosPhi;

    // Derivative of the ellipse at the start of the current segment.
    double r_1_sin_theta1 = negRxCosPhi * sinTheta1 - rySinPhi * cosTheta1;
    double r_1_cos_theta1 = cosTheta1 * ryCosPhi + sinTheta1 * negRxSinPhi;

    double theta = thetaDelta / segments;

    // Start point of the current segment.
    double xs = x0;
    double ys = y0;

    for (int i = 0; i < segments; i++) {
      double theta2 = theta1 + theta;

      double sinTheta2 = Math.sin(theta2);
      double cosTheta2 = Math.cos(theta2);

      // End-point of current segment (Q2).
      double xe = rx * cosPhi * cosTheta2 + px - rySinPhi * sinTheta2;
      double ye = ryCosPhi * sinTheta2 + (rx * sinPhi * cosTheta2 + py);

      // Derivative of the ellipse at the end point.
      double r_1_sin_theta2 = negRxCosPhi * sinTheta2 - rySinPhi * cosTheta2;
      double r_1_cos_theta2 = cosTheta2 * ryCosPhi + sinTheta2 * negRxSinPhi;

      double delta = theta2 - theta1;
      double T = Math.tan(delta / 2.0);
      double alpha = (Math.sqrt(T * 3.0 * T + 4.0) - 1.0) * Math.sin(delta) / 3.0;

      out.rLineTo(0, 0); // Zero-length line before each curve
      out.cubicTo(
          (float) (r_1_sin_theta1 * alpha + xs),
          (float) (r_1_cos_theta1 * alpha + ys),
          (float) (xe - alpha * r_1_sin_theta2),
          (float) (ye - alpha * r_1_cos_theta2),
          (float) (xe),
          (float) (ye));

      xs = xe;
      ys = ye;

      r_1_sin_theta1 = r_1_sin_theta2;
      r_1_cos_theta1 = r_1_cos_theta2;
      theta1 = theta2;
    }

  }

}
