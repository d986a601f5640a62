package keyframes

/** Offset of a card in CardFlipper phase [phase] (0 start, 1 end), in px. */
class TranslationKeyframe(val phase: Int) {
    /**
     * Both offsets default to 0, leaving the card in place.
     */
    var translateX: Float = 0f
    var translateY: Float = 0f
}
