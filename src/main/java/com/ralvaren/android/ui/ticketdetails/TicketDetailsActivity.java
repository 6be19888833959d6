/*
 * Screen that shows one ticket in a single fragment container. Callers build the Intent with
 * createIntent, or use start when no marking is wanted, and onCreate reads the ticket id and the
 * flag back from the extras.
 */
package com.ralvaren.android.ui.ticketdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.UiInjector;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.HotelRepository;

/**
 * Hosts TicketDetailsFragment for one ticket. Opened from a comment notification, it marks that
 * ticket's conversation as seen.
 */
public class TicketDetailsActivity extends BaseActivity {
    /**
     * These extra keys are shared by createIntent and onCreate. Changing one side alone makes
     * onCreate fall back to its defaults.
     */
    private static final String EXTRA_TICKET_ID = "extra:ticketId";
    private static final String EXTRA_MARK_SEEN = "extra:markSeen";

    private UiInjector component;

    public static Intent createIntent(Context context, long ticketId, boolean markSeen) {
        return new Intent(context, TicketDetailsActivity.class)
                .putExtra(EXTRA_TICKET_ID, ticketId)
                .putExtra(EXTRA_MARK_SEEN, markSeen);
    }

    public static void start(Context context, long ticketId) {
        context.startActivity(createIntent(context, ticketId, false));
    }

    /**
     * Returns null until initBeforeCreate has run.
     */
    public UiInjector getComponent() {
        return component;
    }

    @Override
    protected void initBeforeCreate() {
        component = RalvaRen.getAppComponent().uiInjector(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        enableNavBarColoring();

        // A missing id extra yields 0, and that value is still passed to the fragment.
        long ticketId = getIntent().getLongExtra(EXTRA_TICKET_ID, 0);
        // This check runs on every onCreate, including recreation, as long as the extra is set.
        if (getIntent().getBooleanExtra(EXTRA_MARK_SEEN, false)) {
            HotelRepository repository = HotelRepository.getInstance();
            // The repository may not hold a conversation for this ticket, and in that case nothing
            // is marked.
            Conversation conversation = repository.getConversation(ticketId);
            if (conversation != null) {
                repository.markConversationSeen(conversation);
            }
        }
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, TicketDetailsFragment.newInstance(ticketId))
                    .commit();
        }
    }
}
