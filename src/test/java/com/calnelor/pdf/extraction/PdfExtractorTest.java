/*
 * Builds a two-page PDF once with PDFBox before any test and runs PdfExtractor over those shared
 * bytes, checking what each named selector yields on each page. selector() names a selector and
 * sets its bound, extract() puts selectors into a Template in order and returns the pages, and
 * text() reads the one item a selector found. Bounds give x, the top y, width and height in user
 * space.
 */
package com.calnelor.pdf.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnelor.pdf.extraction.exception.PdfExtractException;
import com.calnelor.pdf.extraction.model.Document;
import com.calnelor.pdf.extraction.model.MultiSelector;
import com.calnelor.pdf.extraction.model.Page;
import com.calnelor.pdf.extraction.model.Rect;
import com.calnelor.pdf.extraction.model.Selector;
import com.calnelor.pdf.extraction.model.Template;
import com.calnelor.pdf.extraction.model.TextItem;
import com.calnelor.pdf.extraction.util.TextItemUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PdfExtractorTest {

  private static byte[] pdf;

  /**
   * Page 1: "Invoice" at (72, 700); "No:" (72, 680), "12345" (100, 680), "A B C" (300, 680);
   * "Date:" (72, 660) and one TJ of "2026-" "12-17" from (110, 660). Page 2: "Second" at (72, 700).
   * Helvetica 12 puts a word's top 8.6 above its baseline and its bottom 2.5 below.
   */
  @BeforeAll
  static void makePdf() throws IOException {
    try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      PDPage first = new PDPage();
      PDPage second = new PDPage();
      doc.addPage(first);
      doc.addPage(second);
      // Each content stream is closed by its own try block before doc.save, as PDFBox needs a
      // page's drawing finished before the document is written.
      try (PDPageContentStream content = new PDPageContentStream(doc, first)) {
        word(content, "Invoice", 72, 700);
        word(content, "No:", 72, 680);
        word(content, "12345", 100, 680);
        word(content, "A B C", 300, 680);
        word(content, "Date:", 72, 660);
        // No font is set in this text object; the Helvetica 12 chosen by the last word call stays
        // in the text state, so the TJ strings use it.
        content.beginText();
        content.newLineAtOffset(110, 660);
        // The text processor reports each string of a TJ as its own item, so this yields two
        // touching items that only the strategy test joins.
        content.showTextWithPositioning(new Object[] {"2026-", "12-17"});
        content.endText();
      }
      try (PDPageContentStream content = new PDPageContentStream(doc, second)) {
        word(content, "Second", 72, 700);
      }
      doc.getDocumentInformation().setAuthor("Ann Writer");
      doc.getDocumentInformation().setProducer("Test Producer");
      doc.save(out);
      pdf = out.toByteArray();
    }
  }

  /**
   * Each call uses its own text object with the baseline starting at (x, y), so each call becomes
   * one text item.
   */
  private static void word(PDPageContentStream content, String text, float x, float y) throws IOException {
    content.beginText();
    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
    content.newLineAtOffset(x, y);
    content.showText(text);
    content.endText();
  }

  /**
   * Returns the instance it was given, so a caller can cast it back to MultiSelector.
   */
  private static Selector selector(Selector selector, String name, float x, float y, float width, float height) {
    selector.setName(name);
    selector.setBound(new Rect(x, y, width, height));
    return selector;
  }

  private static List<Page> extract(Selector... selectors) {
    Template template = new Template();
    template.addSelectors(Arrays.asList(selectors));
    return PdfExtractor.extract(pdf, template).getDocument().getPageList();
  }

  /**
   * Throws NullPointerException when the selector found nothing, so absence is checked through
   * getResult.
   */
  private static String text(Page page, String name) {
    return page.getResult(name).getTextItem().getText();
  }

  @Test
  void selectorTakesTheMostOverlappedItemOnItsPages() {
    // Same bound as title but starting at page 2; the asserts expect title, which has no page
    // settings, to give nothing on page 2.
    Selector secondPage = selector(new Selector(), "second", 70, 712, 100, 14);
    secondPage.setPageStart(2);
    // title spans x 70..170 and y 698..712, covering "Invoice" from 697.5 to 708.6. number spans x
    // 88..148: "12345" from x 100 lies wholly inside, "No:" from x 72 only by its tail, so the
    // larger overlap wins.
    List<Page> pages = extract(
        selector(new Selector(), "title", 70, 712, 100, 14),
        // touches the right end of "No:" but covers most of "12345"
        selector(new Selector(), "number", 88, 690, 60, 12),
        selector(new Selector(), "nothing", 400, 500, 50, 20),
        secondPage);

    assertEquals("Invoice", text(pages.get(0), "title"));
    assertEquals("12345", text(pages.get(0), "number"));
    assertNull(pages.get(0).getResult("nothing"));
    assertNull(pages.get(0).getResult("second"));
    assertNull(pages.get(1).getResult("title"));
    assertEquals("Second", text(pages.get(1), "second"));
  }

  @Test
  void templateIsChosenFromTheDocument() {
    List<Document> seen = new ArrayList<>();
    Document document = PdfExtractor.extract(pdf, doc -> {
      seen.add(doc);
      Template template = new Template();
      template.addSelector(selector(new Selector(), "title", 70, 712, 100, 14));
      return template;
    }).getDocument();

    assertEquals(Collections.singletonList(document), seen);
    // A PDF header begins with %PDF-, so bytes 1 to 7 hold the same "PDF-1.x" form that
    // getPdfVersion returns.
    assertEquals(new String(pdf, 1, 7, StandardCharsets.US_ASCII), document.getPdfVersion());
    assertEquals("Ann Writer", document.getAuthor());
    assertEquals("Test Producer", document.getProducer());
    assertEquals(2, document.getCountOfPages());
    // A new PDPage has a 612 by 792 media box with its lower-left at (0, 0); as a Rect with a top
    // y that is (0, 792, 612, 792).
    assertEquals(new Rect(0, 792, 612, 792), document.getPageList().get(0).getBound());
    assertEquals("Invoice", text(document.getPageList().get(0), "title"));
  }

  @Test
  void multiSelectorTakesEveryItemInTheRegion() {
    // The bound covers y 678..690, taking the three items on baseline 680 but neither "Invoice"
    // above nor "Date:" below.
    Page page = extract(selector(new MultiSelector(), "row", 60, 690, 400, 12)).get(0);

    List<String> texts = page.getResult("row").getTextItemList().stream()
        .map(TextItem::getText)
        .collect(Collectors.toList());
    assertEquals(Arrays.asList("No:", "12345", "A B C"), texts);
  }

  @Test
  void filterNameAndOnMatchedDecideTheResult() {
    // A whole-page bound, so only the filters decide: the asserts expect "234" to match inside
    // "12345", and "ABC" to miss "A B C" unless blanks are dropped first.
    Selector number = selector(new Selector(), "number", 0, 792, 612, 792);
    number.setFilterName("234");
    Selector exact = selector(new Selector(), "exact", 0, 792, 612, 792);
    exact.setFilterName("ABC");
    Selector withoutBlank = selector(new Selector(), "withoutBlank", 0, 792, 612, 792);
    withoutBlank.setFilterName("ABC");
    withoutBlank.setFilterNameWithoutBlank(true);
    // the label's right neighbour, found among all items of the page
    Selector value = selector(new Selector(), "value", 60, 690, 40, 12);
    value.setFilterName("No:");
    // onMatched gets the matched items on the left and the page's items on the right, and its list
    // replaces the match; limit(1) gives "12345" because it precedes "A B C" in the page list.
    value.setOnMatched(matched -> matched.getRight().stream()
        .filter(t -> t.getBound().getX() > matched.getLeft().get(0).getBound().getX()
            && t.getBound().getY() == matched.getLeft().get(0).getBound().getY())
        .limit(1)
        .collect(Collectors.toList()));
    Selector dropped = selector(new Selector(), "dropped", 70, 712, 100, 14);
    // An emptied list still leaves a Selector result with a null item; a MultiSelector hook
    // returning null gives an empty list.
    dropped.setOnMatched(matched -> Collections.emptyList());
    MultiSelector multiDropped = (MultiSelector) selector(new MultiSelector(), "multiDropped", 70, 712, 100, 14);
    multiDropped.setOnMatched(matched -> null);

    Page page = extract(number, exact, withoutBlank, value, dropped, multiDropped).get(0);

    assertEquals("12345", text(page, "number"));
    assertNull(page.getResult("exact"));
    assertEquals("A B C", text(page, "withoutBlank"));
    assertEquals("12345", text(page, "value"));
    assertNull(page.getResult("dropped").getTextItem());
    assertEquals(Collections.emptyList(), page.getResult("multiDropped").getTextItemList());
  }

  @Test
  void strategyReadsTheValueBesideALabel() {
    // Items within 2 vertically form a row; after sorting by x, mergeRow joins neighbours within
    // 1, so the two touching TJ strings become the one item after the label.
    Document document = PdfExtractor.extractByStrategy(pdf, doc -> d -> {
      Page page = d.getPageList().get(0);
      List<List<TextItem>> rows = TextItemUtil.groupBySameRow(page.getTextItemList(), 2).stream()
          .map(row -> TextItemUtil.mergeRow(TextItemUtil.sortByX(row), 1))
          .collect(Collectors.toList());
      // The pair is the row index and the index within that row, so right + 1 is the item just
      // after the label.
      Pair<Integer, Integer> label = TextItemUtil.findTextItemByTextInRows(rows, "Date:");
      page.getExt().put("date", rows.get(label.getLeft()).get(label.getRight() + 1).getText());
    }).getDocument();

    assertEquals("2026-12-17", document.getPageList().get(0).getExt().get("date"));
  }

  @Test
  void bytesThatAreNotAPdfAreRefused() {
    byte[] notPdf = "not a pdf".getBytes();
    Function<Document, Template> template = d -> new Template();

    assertThrows(PdfExtractException.class, () -> PdfExtractor.extract(notPdf, template));
    assertThrows(PdfExtractException.class, () -> PdfExtractor.extractByStrategy(notPdf, d -> doc -> { }));
  }
}
