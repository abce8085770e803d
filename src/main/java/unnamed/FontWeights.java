/*
 * Maps CSS font-weight keywords and numeric strings from 100 to 900 to integer weights.
 */
package unnamed;

import java.util.HashMap;

public  abstract class FontWeights {

    public static final HashMap<String, Integer> weights = new HashMap<>(13);


    static
    {

        weights.put("normal",  400);
        weights.put("bold",  700);
        // bolder and lighter are stored as the relative markers 1 and -1 rather than as weights.
        weights.put("bolder", 1);
        weights.put("lighter", -1);
        weights.put("100", 100);
        weights.put("200", 200);
        weights.put("300",  300);
        weights.put("400", 400);
        weights.put("500",500);
        weights.put("600", 600);
        weights.put("700", 700);
        weights.put("800", 800);
        weights.put("900", 900);

    }


}
