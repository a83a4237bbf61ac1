/*
 * Lists messages in a RecyclerView. Each row shows a title, a date, the description with its HTML
 * tags stripped, and the first picture found in that description. Jsoup parses the description
 * once per bind, which gives both the plain text and the image address, and Picasso loads the
 * picture into the row. A tap opens the detail screen with the message's fields as Intent extras,
 * including the raw HTML description.
 */
package com.blogspot.atifsoftwares.islamicpro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.activities.IslamicMsgDtlActivity;
import com.blogspot.atifsoftwares.islamicpro.models.ModelMsgs;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AdapterMsgs extends RecyclerView.Adapter<AdapterMsgs.ViewHolder> {

    private List<ModelMsgs> msgsList;
    private Context context;

    /**
     * The list is kept by reference; the adapter itself never changes it.
     */
    public AdapterMsgs(List<ModelMsgs> msgsList, Context context) {
        this.msgsList = msgsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_message, viewGroup, false);//inflate item layout
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        //get item at position
        final ModelMsgs model = msgsList.get(i);
        //parse description
        Document document = Jsoup.parse(model.getpDescription());
        //set data
        viewHolder.rTitleTv.setText(model.getpTitle());
        // The description is parsed as HTML and text() drops the tags, so "<p>Hi <b>all</b></p>"
        // shows as "Hi all".
        viewHolder.rDescriptionTv.setText(document.text());
        viewHolder.rDateTv.setText(model.getpDate());

        //load the first image of the description, if any
        try {
            // A recycled row drops the last message's picture, and any load of it still on its
            // way, for the layout's placeholder.
            viewHolder.rImageIv.setImageResource(R.drawable.ic_messages);
            Picasso.get().cancelRequest(viewHolder.rImageIv);
            Elements element = document.select("img");
            // With no img tag, element.get(0) throws, and the catch below keeps the placeholder in
            // place.
            String imageUrl = element.get(0).attr("src");//src of the first image tag
            // The load runs asynchronously, so the picture may arrive after the row is already on
            // screen.
            Picasso.get().load(imageUrl).into(viewHolder.rImageIv);
        } catch (Exception e) {
            // Any parsing or loading error only logs and leaves the row with the placeholder.
            e.printStackTrace();
        }
        //handle item click event
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pId = model.getpId();
                String pTitle = model.getpTitle();
                String pDescription = model.getpDescription();
                String pAuthor = model.getpAuthor();
                String pDate = model.getpDate();

                Intent intent = new Intent(context, IslamicMsgDtlActivity.class);
                intent.putExtra("pId", pId);
                intent.putExtra("pTitle", pTitle);
                // These keys, including pDescr and pAutho, must match exactly what
                // IslamicMsgDtlActivity reads.
                intent.putExtra("pDescr", pDescription);
                intent.putExtra("pAutho", pAuthor);
                intent.putExtra("pDate", pDate);
                // NEW_TASK lets startActivity succeed even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return msgsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView rTitleTv, rDescriptionTv, rDateTv;
        ImageView rImageIv;

        ViewHolder(View itemView) {
            super(itemView);
            this.rTitleTv = itemView.findViewById(R.id.rTitleTv);
            this.rImageIv = itemView.findViewById(R.id.rImageIv);
            this.rDescriptionTv = itemView.findViewById(R.id.rDescriptionTv);
            this.rDateTv = itemView.findViewById(R.id.rDateTv);

        }
    }
}
