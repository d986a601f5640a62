package keyframes

/** Rotation of a CardFlipper phase, in degrees relative to the view's tilt. */
class RotationKeyframe {
    /**
     * Both default to 0, meaning no turn beyond the tilt.
     */
    var startDeg: Int = 0
    var endDeg: Int = 0
}
