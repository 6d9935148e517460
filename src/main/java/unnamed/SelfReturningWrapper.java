/*
 * BaseFragment subclass whose asSelf returns this same object, typed as BaseFragment.
 */
package unnamed;

public final class SelfReturningWrapper extends BaseFragment {
    public SelfReturningWrapper(int source) {
        super(source);
    }

    @Override
    public final BaseFragment asSelf() {
        return this;
    }

}
