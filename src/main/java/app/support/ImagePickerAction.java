package app.support;

public final class ImagePickerAction implements oa.a_2 {
    public final int mode;
    public final d.l_2 chooser;

    public ImagePickerAction(d.l_2 chooser, int mode) {
        this.mode = mode;
        this.chooser = chooser;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 1: {
                this.chooser.F("image/*", null);
                return ba.n_2.a;
            }
            default: {
                this.chooser.F("image/*", null);
                return ba.n_2.a;
            }
        }
    }
}
