package util.auth2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Class which encapsulates the read article fields. */
public final class ArticleEntry extends ClientInfo {

   /** Constructor for the article entry.
    *
    * @param articleTitle The title of the article.
    * @param articleContent The URL of the article.
    * @param articlePreviewContent The summary of the article, may be null.
    * @param articleImageUrl The URL of the image for the article, may be
    *        null.
    */
   public ArticleEntry(@NonNull final String cid,
                       @NonNull final String csid1,
                       @NonNull final String articleTitle,
                       @NonNull final String articleContent,
                       @Nullable final String articlePreviewContent,
                       @Nullable final String articleImageUrl) {
      super(csid1, cid);
      title = articleTitle;
      url = articleContent;
      summary = articlePreviewContent;
      thumbnail = articleImageUrl;
   }

   final private String thumbnail;

   /** Get the thumbnail image URL of the article.
    *
    * @return The URL of the thumbnail picture; may be null.
    */
   public final String getThumbnail() {
      return thumbnail;
   }

   final private String url;

   /** Get the URL of the article.
    *
    * @return The URL of the article.
    */
   @NonNull public final String getUrl() {
      return url;
   }

   final private String title;

   /** Get the title of the article.
    *
    * @return The title of the article.
    */
   @NonNull public final String getTitle() {
      return title;
   }

   final private String summary;

   /** Get the summary of the article.
    *
    * @return The summary. It is null if no summary was provided.
    */
   public final String getSummary() {
      return summary;
   }
}
