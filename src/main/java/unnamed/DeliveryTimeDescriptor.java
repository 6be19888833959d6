package unnamed;

import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.SimpleFieldDescriptor;

/**
 * The delivery-time field of a menu order: an optional time of day, empty meaning "as soon as
 * possible".
 */
public class DeliveryTimeDescriptor extends SimpleFieldDescriptor {

    public DeliveryTimeDescriptor(String label) {
        // Every delivery-time field gets id 0, so the id alone cannot tell two of them apart.
        super(0L, label, FieldType.TIME, false, true);
    }
}
