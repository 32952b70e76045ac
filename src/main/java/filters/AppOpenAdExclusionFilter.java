package filters;

import com.android.billingclient.api.ProductDetails;
import com.ixlemex.scrabblesolver.AppController;

import java.util.function.Predicate;

/**
 * Shared filter; kind 0 matches the screen name of the application's current activity (screens
 * where no app-open ad may show), kind 3 the remove-ads product.
 */
public final class AppOpenAdExclusionFilter implements Predicate<Object> {
    public final int kind;
    public final Object owner;

    public AppOpenAdExclusionFilter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean test(Object value) {
        if (kind == 3) {
            return "no_ads_scrabble".equals(((ProductDetails) value).getProductId());
        }
        AppController controller = (AppController) owner;
        return controller.currentActivity != null && controller.currentActivity.getClass().getSimpleName().equals(value);
    }
}
