/*
 * Keeps the arguments of SettingsScreenKt.KeyValueRow and replays them when invoked with a
 * composer. mode is passed with bit 0 set, through v0.x_2.D, and samples goes in unchanged as the
 * last argument.
 */
package app.account.sync;

public final class PreferenceLambda implements oa.p_2 {

    public final float weight;
    /**
     * May be null; it is forwarded as is to KeyValueRow.
     */
    public final Integer optionalNumber;
    public final String secondText;
    public final String firstText;
    public final String thirdText;
    /**
     * Unlike mode, forwarded without OR-ing or passing through D.
     */
    public final int samples;
    public final int mode;

    public PreferenceLambda(String str, String str2, Integer num, String str5, float f, int i, int i2) {
        this.firstText = str;
        this.secondText = str2;
        this.optionalNumber = num;
        this.thirdText = str5;
        this.weight = f;
        this.mode = i;
        this.samples = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        v0.q_2 composer = (v0.q_2) obj;
        ((Number) obj2).intValue();
        int iUpdateChangedFlags = v0.x_2.D(this.mode | 1);
        SettingsScreenKt.KeyValueRow(this.firstText, this.secondText, this.optionalNumber, this.thirdText, this.weight, composer, iUpdateChangedFlags, this.samples);
        return ba.n_2.a;
    }
}
