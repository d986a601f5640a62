package ranges;

/** A closed range of ints from first to last by step. */
public final class DurationRange {
    public final int first;
    public final int last;
    public final int step;

    public DurationRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
