/*
 * Renders one e-box conversation in a RecyclerView. The inherited rows list mixes date header
 * rows, which are plain Strings, with message rows, which are EBoxMessageDetail objects. Binding a
 * message row marks the conversation read through the backend when it has no read time yet. It
 * also lists the message's attachments as clickable rows that download and save the file, and
 * wires the checkbox to send an acceptance confirmation. Each successful call stamps the local
 * detail and conversation with the current time and re-renders the row through updateMessageView,
 * which alone decides the title, icon and checkbox state. The fields context, eboxService,
 * conversation, actionListener and downloader must be set before rows are bound.
 */
package app.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageAttachment;
import at.melnemex.mbanking.models.EBoxMessageAttachmentData;
import at.melnemex.mbanking.models.EBoxMessageDetail;
import at.melnemex.mbanking.services.backend.model.requests.EBoxConfirmationType;

import com.google.android.material.snackbar.Snackbar;

import app.databinding2.BaseMessageBinding;
import app.databinding2.TitleProgressBindingBase;
import app.repository.BankingService;

import formatting.DateFormatter;
import app.lzma.JsonUtil;
import text.StringUtils;
import app.download.FileSaver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.disposables.Disposable;
import org.apache.commons.lang3.BooleanUtils;
import functions.ActionConstants;
import app.screens.EBoxMessageDetailFragment;
import app.ui.holder.BaseMessageViewHolder;

import java.util.Date;

public class EBoxMessageAdapter extends SectionedListAdapter {

    public Logger logger = LoggerFactory.getLogger(EBoxMessageAdapter.class);

    public BankingService eboxService;

    public Context context;
    /**
     * Conversation shown by this adapter; its read and confirm times are updated locally on
     * success, so later binds and renders see them.
     */
    public EBoxMessage conversation;
    public EBoxActionListener actionListener;

    public FileSaver downloader;

    /**
     * Reports true when the two details were received on different calendar days, as
     * JsonUtil.isSameDay judges their receive timestamps; two messages from the same day give
     * false.
     */
    @Override
    public boolean hasDifferentType(Object o, Object o1) {
        EBoxMessageDetail it1 = (EBoxMessageDetail) o;
        EBoxMessageDetail it2 = (EBoxMessageDetail) o1;
        return !(JsonUtil.isSameDay(it1.getReceivedAt().getTime(), it2.getReceivedAt().getTime()));
    }

    /**
     * Builds a header from the received-at label, one space and the formatted receive date of the
     * given message.
     */
    @Override
    public String createSectionTitle(Object o, int position) {
        EBoxMessageDetail message = (EBoxMessageDetail) o;
        return context
                .getString(R.string.ebox_listitem_message_received_at)
                + " "
                + DateFormatter.getInstance()
                .format(message.getReceivedAt());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // View type 2 is a message row whose rows entry is an EBoxMessageDetail; type 1 is a
        // header row whose entry is a String.
        if (getItemViewType(position) == 2) {
            final BaseMessageViewHolder detailHolder = BaseMessageViewHolder.class.cast(holder);
            final EBoxMessageDetail detail = (EBoxMessageDetail) rows.get(position);

            // Sends the READ confirmation only while the conversation has no read time. On success
            // markRead sets that time, so later binds skip this request, but a bind that happens
            // before the reply arrives sends another request.
            if (conversation.getReadAt() == null) {
                eboxService
                        .confirmEBoxMessage(detail.getUuid(), EBoxConfirmationType.READ)
                        .doFinally(() -> hideReadBusy(detailHolder))
                        .doOnSubscribe(r -> showReadBusy(detailHolder, r))
                        .subscribe(c -> markRead(position, detailHolder), this::showUnknownError,
                                ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER);
            }

            Context context = detailHolder.binding.getRoot().getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Holders are recycled, so attachment rows added by an earlier bind are removed before
            // this message's attachments are added; without this they would pile up.
            detailHolder.binding.headerLayout.removeAllViews();

            // updateMessageView makes the checkbox visible only when confirmation is required,
            // nothing is confirmed yet and every attachment is opened, so this handler sends
            // ACCEPTED only from that state.
            detailHolder.binding.checkBox.setOnClickListener(x -> confirmMessage(detail, detailHolder, position, x));

            updateMessageView(position, detailHolder);

            for (final EBoxMessageAttachment ea : ((EBoxMessageDetail) rows.get(position))
                    .getAttachments()) {
                TitleProgressBindingBase ab = DataBindingUtil.inflate(inflater,
                        R.layout.ebox_message_item_attachment, null, false);

                // Divides by 1000 twice to give decimal megabytes; a data size of 2500000 becomes
                // 2.5, which is passed with the name into the label format.
                double dataSizeInMegaBytes = (ea.getDataSize() / 1000.0) / 1000.0;



                ab.titleText.setText(context.getString(R.string.ebox_attachment_label, ea.getName(), dataSizeInMegaBytes));

                detailHolder.binding.headerLayout.addView(ab.getRoot());

                ab.getRoot()
                        .setOnClickListener(y -> {
                            String attachmentId = ea.getUuid();
                            downloadAttachment(attachmentId, ab.progressBar, detail);
                        });
            }
        } else if (getItemViewType(position) == 1) {
            TextView headerView = (TextView) holder.itemView;
            headerView.setText((String) rows.get(position));
        }
    }

    public void confirmMessage(EBoxMessageDetail detail, BaseMessageViewHolder detailHolder, int position, View x) {
        eboxService
                .confirmEBoxMessage(detail.getUuid(), EBoxConfirmationType.ACCEPTED)
                .doFinally(() -> hideAcceptBusy(detailHolder))
                .doOnSubscribe(r -> showAcceptBusy(detailHolder, r))
                .subscribe(c -> markConfirmed(position, detailHolder, c), this::showUnknownError,
                        ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER);
    }

    /**
     * Declared to throw Exception so the method fits RxJava's Action and Consumer; the read and
     * accept paths toggle the same single progress bar of the row.
     */
    public static void hideAcceptBusy(BaseMessageViewHolder detailHolder) throws Exception {
        detailHolder.binding.progressBar.setVisibility(ProgressBar.GONE);
    }

    public static void showAcceptBusy(BaseMessageViewHolder detailHolder, Disposable r) throws Exception {
        detailHolder.binding.progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * Stamps confirmed and read times with the current time on both the detail and the
     * conversation, then re-renders. With confirmedAt set, updateMessageView shows the
     * read-and-confirmed title with that date.
     */
    public void markConfirmed(int position, BaseMessageViewHolder detailHolder, EBoxMessage c) throws Exception {
        EBoxMessageDetail detail = (EBoxMessageDetail) rows.get(position);
        detail.setConfirmedAt(new Date());
        detail.setReadAt(new Date());
        conversation.setConfirmedAt(new Date());
        conversation.setReadAt(new Date());
        updateMessageView(position, detailHolder);
    }

    public interface EBoxActionListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // Type 1 inflates the header layout; RecyclerView.ViewHolder is abstract, so an empty
        // anonymous subclass wraps the view.
        if (viewType == 1) {
            View headerView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(
                            R.layout.listitem_ebox_conversation_header,
                            parent, false
                    );

            return new RecyclerView.ViewHolder(headerView) {
            };
        } else if (viewType == 2) {
            BaseMessageBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.listitem_ebox_message_detail,
                    parent, false
            );

            return new BaseMessageViewHolder(binding);
        }

        return null;
    }

    /**
     * Runs after the READ confirmation succeeds. It starts a statistics refresh without waiting
     * for it and only logs a warning if that fails, then stamps the read time locally and
     * re-renders the row.
     */
    public final void markRead(int position, BaseMessageViewHolder holder) {
        EBoxMessageDetail detail = (EBoxMessageDetail) rows.get(position);

        eboxService
                .fetchEboxStatistic(true)
                .subscribe(s -> { }, e -> logger.warn("Statistics refresh did not complete", e));

        detail.setReadAt(new Date());
        conversation.setReadAt(new Date());

        updateMessageView(position, holder);
    }

    /**
     * Recomputes the status views of a message row from the detail and the conversation. Because
     * holders are recycled, it first resets the icon, checkbox and icon colour to defaults, and
     * then one branch overrides them.
     */
    public final void updateMessageView(
            int position,
            BaseMessageViewHolder holder
    ) {
        EBoxMessageDetail detail = (EBoxMessageDetail) rows.get(position);

        // Stays true when there are no attachments; any attachment whose opened flag is false or
        // null clears it.
        boolean allOpened = true;

        for (EBoxMessageAttachment a : detail.getAttachments()) {
            if (BooleanUtils.isNotTrue(a.getOpened())) {
                allOpened = false;
                break;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.infoText.setText(Html.fromHtml(detail.getText(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.binding.infoText.setText(Html.fromHtml(detail.getText()));
        }


        holder.binding.iconContainer.setVisibility(View.VISIBLE);
        holder.binding.checkBox.setVisibility(View.GONE);
        holder.binding.iconContainer.setBackgroundColor(context.getResources().getColor(R.color.header_text_normal));


        // A substitute delivery date takes precedence over all confirmation states: the title
        // shows that date and the checkbox stays hidden.
        if (conversation.getSubstituteDeliveryAt() != null) {
            holder.binding.titleText.setText(
                    context.getString(R.string.ebox_detailitem_message_refund_delivery,
                            DateFormatter.getInstance().format(
                                    conversation.getSubstituteDeliveryAt()
                            )
                    )
            );
        } else if (detail.isConfirmRequired()) {
            holder.binding.attachmentImage.setVisibility(View.GONE);

            // Unconfirmed with an unopened attachment: the title prompts the user to open the
            // attachments and the attachment image is shown. Once saveAttachment has flagged all
            // of them opened, the next render moves to the checkbox state.
            if (detail.getConfirmedAt() == null && !allOpened) {
                holder.binding.titleText.setText(context.getString(R.string.ebox_listitem_message_open_attachments));
                holder.binding.attachmentImage.setVisibility(View.VISIBLE);
                holder.binding.iconContainer.setBackgroundColor(context.getResources().getColor(R.color.corporate));
            } else if (detail.getConfirmedAt() == null && allOpened){
                holder.binding.iconContainer.setBackgroundColor(context.getResources().getColor(R.color.corporate));
                holder.binding.titleText.setText(context.getString(R.string.ebox_listitem_message_confirmed));
                holder.binding.checkBox.setVisibility(View.VISIBLE);
            } else if (detail.getConfirmedAt() != null){
                holder.binding.titleText.setText(context.getString(R.string.ebox_listitem_message_read_and_confirmed) + " "
                        + DateFormatter.getInstance()
                        .format(detail.getConfirmedAt()));
            }
        } else {
            // Messages that need no confirmation hide the icon. The icon and the read time appear
            // only once the conversation is read and getConversations() is at most 1; a value of 2
            // keeps them hidden.
            holder.binding.iconContainer.setVisibility(View.GONE);

            if (conversation.getReadAt() != null && conversation.getConversations() <= 1) {
                holder.binding.iconContainer.setVisibility(View.VISIBLE);

                holder.binding.titleText.setText(context.getString(R.string.ebox_listitem_message_read_at)
                        + " "
                        + DateFormatter.getInstance()
                        .format(conversation.getReadAt()));
            }
        }
    }

    /**
     * Fetches the attachment's data. ProgressHideAction hides the given bar however the call ends;
     * success saves the file and failure shows the download snackbar.
     */
    public final void downloadAttachment(String attachmentId,
                                    ProgressBar progress,
                                    EBoxMessageDetail messageDetail) {
        eboxService
                .fetchEBoxAttachment(attachmentId)
                .doFinally(new ProgressHideAction(progress))
                .doOnSubscribe(new ProgressBarVisibilityConsumer(progress))
                .subscribe(r -> saveAttachment(attachmentId, messageDetail, r),
                        this::showDownloadError,
                        ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER);
    }

    /**
     * Finds the attachment by id in the message, marks it opened and saves the document as name,
     * dot, extension; an id with no match saves nothing. The row is not re-rendered here, so the
     * new opened flag only shows at the next updateMessageView.
     */
    public void saveAttachment(String attachmentId,
                               EBoxMessageDetail messageDetail,
                               EBoxMessageAttachmentData
                                       r) throws Exception {
        EBoxMessageAttachment foundAttachment = null;

        for (EBoxMessageAttachment ea : messageDetail.getAttachments()) {
            if (StringUtils.areEqual(attachmentId, ea.getUuid())) {
                foundAttachment = ea;
                break;
            }
        }

        if (foundAttachment != null) {
            foundAttachment.setOpened(true);

            downloader
                    .saveBytes(r.getDocumentName() + "." + r.getFileExtension(),
                            r.getDocument(), true, r.getMimeType(), true);
        }
    }

    public void showDownloadError(Throwable e) throws Exception {
        // The cast requires the action listener to be an EBoxMessageDetailFragment.ActionListener;
        // any other type throws here.
        Snackbar.make(((EBoxMessageDetailFragment.ActionListener) actionListener).owner.binding.getRoot(),
                R.string.transfer_download_failed, Snackbar.LENGTH_LONG).show();
    }

    public final void showUnknownError(Throwable throwable) {
        Snackbar.make(((EBoxMessageDetailFragment.ActionListener) actionListener).owner.binding.getRoot(),
                R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
    }

    public static void hideReadBusy(BaseMessageViewHolder detailHolder) throws Exception {
        detailHolder.binding.progressBar.setVisibility(ProgressBar.GONE);
    }

    public static void showReadBusy(BaseMessageViewHolder detailHolder, Disposable r) throws Exception {
        detailHolder.binding.progressBar.setVisibility(ProgressBar.VISIBLE);
    }
}
