/*
 * Holds five strings, two actions and a weight for SettingsScreenKt.AccountSection and calls it
 * when invoked with a composer. The last argument is always the fixed value 196609 run through
 * v0.x_2.D.
 */
package app.account.sync;

public final class ItemLambda implements oa.p_2 {

    public final float weight;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final oa.a_2 firstAction;
    public final oa.a_2 secondAction;
    public final String firstText;

    /**
     * The strings are kept in argument order, and the first through fifth reach AccountSection in
     * that same order.
     */
    public ItemLambda(String str, String str2, String str3, String str5, String str6, oa.a_2 supplier, oa.a_2 supplier2, float f, int i) {
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.fourthText = str5;
        this.fifthText = str6;
        this.firstAction = supplier;
        this.secondAction = supplier2;
        this.weight = f;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        v0.q_2 composer = (v0.q_2) obj;
        ((Number) obj2).intValue();
        int iUpdateChangedFlags = v0.x_2.D(196609);
        SettingsScreenKt.AccountSection(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.firstAction, this.secondAction, this.weight, composer, iUpdateChangedFlags);
        return ba.n_2.a;
    }
}
