/*
 * Turns DVB subtitle segments into bitmap cues. The constructor builds one DvbParser from the
 * first initialization entry. decode walks the input one segment at a time and stores page
 * compositions, region compositions, colour lookup tables, object data and display definitions in
 * the parser's PageState. That state persists across decode calls unless reset is set. Each region
 * listed in the current page composition is then painted onto the parser's shared bitmap through
 * its canvas, cut out into a Cue placed as fractions of the display size, and cleared again.
 */
package com.google.android.exoplayer2.text.dvb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.ixvonix.lib.ColorLookupTable;
import com.ixvonix.lib.DisplayWindow;
import com.ixvonix.lib.DvbParser;
import com.ixvonix.lib.DvbSubtitle;
import com.ixvonix.lib.ObjectData;
import com.ixvonix.lib.PageComposition;
import com.ixvonix.lib.PageRegion;
import com.ixvonix.lib.PageState;
import com.ixvonix.lib.RegionComposition;
import com.ixvonix.lib.RegionObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DvbDecoder extends SimpleSubtitleDecoder {
   /**
    * Holds the page state, shared bitmap, canvas, paints and defaults used by every decode call.
    */
   private final DvbParser parser;

   public DvbDecoder(List<byte[]> initializationData) {
      super("DvbDecoder");
      // Only the first initialization entry is read, and an empty list makes get(0) throw; its
      // first two big-endian unsigned 16-bit values become the parser's constructor arguments, in
      // order.
      ParsableByteArray data = new ParsableByteArray(initializationData.get(0));
      this.parser = new DvbParser(data.readUnsignedShort(), data.readUnsignedShort());
   }

   @Override
   public Subtitle decode(byte[] bytes, int length, boolean reset) {
      // A reset drops every stored region, table, object, display window and page composition, so
      // segments from before it cannot be drawn; state.pageId, state.ancillaryPageId and the
      // shared bitmap are left as they are.
      if(reset) {
         PageState state = this.parser.pageState;
         state.regions.clear();
         state.colorLookupTables.clear();
         state.objects.clear();
         state.ancillaryColorLookupTables.clear();
         state.ancillaryObjects.clear();
         state.displayWindow = null;
         state.pageComposition = null;
      }

      DvbParser parser = this.parser;
      // Reads at most length bytes of the buffer bit by bit; each pass of the loop below consumes
      // one segment.
      ParsableBitArray bitArray = new ParsableBitArray(bytes, length);
      PageState state;
      while(true) {
         int bitsLeft = bitArray.bitsLeft();
         state = parser.pageState;
         // every segment starts with the sync byte 0x0F
         if(bitsLeft < 48 || bitArray.readBits(8) != 15) {
            break;
         }
         int segmentType = bitArray.readBits(8);
         int pageId = bitArray.readBits(16);
         int dataFieldLength = bitArray.readBits(16);
         // Byte offset where this segment's data ends; the loop's last step skips to it, so the
         // next header is found whatever the case consumed.
         int dataFieldLimit = bitArray.getBytePosition() + dataFieldLength;
         // A length running past the buffer discards all remaining bits, and the continue then
         // reaches the 48-bit test with nothing left and leaves the loop.
         if(dataFieldLength * 8 > bitArray.bitsLeft()) {
            Log.w("DvbParser", "Data field length exceeds limit");
            bitArray.skipBits(bitArray.bitsLeft());
            continue;
         }
         switch(segmentType) {
            case 16:
               // page composition segment
               if(pageId == state.pageId) {
                  PageComposition current = state.pageComposition;
                  bitArray.readBits(8);
                  int version = bitArray.readBits(4);
                  int compositionState = bitArray.readBits(2);
                  bitArray.skipBits(2);
                  // Two bytes of the data field are already consumed (the discarded 8-bit field
                  // plus version, state and padding), so the rest is a run of region entries.
                  dataFieldLength -= 2;
                  SparseArray regions = new SparseArray();
                  while(dataFieldLength > 0) {
                     int regionId = bitArray.readBits(8);
                     bitArray.skipBits(8);
                     int horizontalAddress = bitArray.readBits(16);
                     int verticalAddress = bitArray.readBits(16);
                     // Each entry is 8+8+16+16 = 48 bits, or 6 bytes; a 14-byte data field leaves
                     // 12 after the header and yields two regions.
                     dataFieldLength -= 6;
                     regions.put(regionId, new PageRegion(horizontalAddress, verticalAddress));
                  }
                  PageComposition composition = new PageComposition(version, compositionState, regions);
                  // A nonzero composition state installs the new page and discards the page's
                  // regions, tables and objects; ancillary tables, ancillary objects and the
                  // display window are kept.
                  if(compositionState != 0) {
                     state.pageComposition = composition;
                     state.regions.clear();
                     state.colorLookupTables.clear();
                     state.objects.clear();
                     break;
                  }
                  // With state zero the new composition is stored only when one already exists
                  // with a different version; if none is stored yet, it is not kept, and region
                  // segments stay ignored until a nonzero-state page arrives.
                  if(current != null && current.version != version) {
                     state.pageComposition = composition;
                  }
               }
               break;
            case 17: {
               // region composition segment
               PageComposition current = state.pageComposition;
               // Regions are recorded only once a page composition exists, because its state
               // decides below whether old objects are merged in.
               if(pageId == state.pageId && current != null) {
                  int regionId = bitArray.readBits(8);
                  bitArray.skipBits(4);
                  boolean fillFlag = bitArray.readBit();
                  bitArray.skipBits(3);
                  int width = bitArray.readBits(16);
                  int height = bitArray.readBits(16);
                  bitArray.readBits(3);
                  int depth = bitArray.readBits(3);
                  bitArray.skipBits(2);
                  int clutId = bitArray.readBits(8);
                  int pixelCode8Bit = bitArray.readBits(8);
                  int pixelCode4Bit = bitArray.readBits(4);
                  int pixelCode2Bit = bitArray.readBits(2);
                  bitArray.skipBits(2);
                  // The fixed part is 80 bits, or 10 bytes; what is left of the data field is the
                  // list of object entries.
                  dataFieldLength -= 10;
                  SparseArray regionObjects = new SparseArray();
                  while(dataFieldLength > 0) {
                     int objectId = bitArray.readBits(16);
                     int objectType = bitArray.readBits(2);
                     bitArray.readBits(2);
                     int horizontalPosition = bitArray.readBits(12);
                     bitArray.skipBits(4);
                     int verticalPosition = bitArray.readBits(12);
                     // Entries are 6 bytes, or 8 for object types 1 and 2, which carry two extra
                     // 8-bit fields that are read and discarded; 14 remaining bytes therefore hold
                     // one plain entry and one 8-byte entry.
                     if(objectType != 1 && objectType != 2) {
                        dataFieldLength -= 6;
                     } else {
                        bitArray.readBits(8);
                        bitArray.readBits(8);
                        dataFieldLength -= 8;
                     }
                     regionObjects.put(objectId, new RegionObject(horizontalPosition, verticalPosition));
                  }
                  RegionComposition region = new RegionComposition(regionId, fillFlag, width, height, depth, clutId,
                        pixelCode8Bit, pixelCode4Bit, pixelCode2Bit, regionObjects);
                  SparseArray regions = state.regions;
                  if(current.state == 0) {
                     // keep the objects of the region that is being updated
                     RegionComposition existing = (RegionComposition)regions.get(regionId);
                     if(existing != null) {
                        // Old objects are put in after the new ones, so an object id present in
                        // both keeps its old position.
                        for(int index = 0; index < existing.regionObjects.size(); index++) {
                           int objectId = existing.regionObjects.keyAt(index);
                           RegionObject regionObject = (RegionObject)existing.regionObjects.valueAt(index);
                           region.regionObjects.put(objectId, regionObject);
                        }
                     }
                  }
                  // Replaces any stored region with the same id.
                  regions.put(region.id, region);
               }
               break;
            }
            case 18:
               // colour lookup table definition segment
               if(pageId == state.pageId) {
                  // The page id is tested first, so a table whose id matches both the page and the
                  // ancillary page is stored only as a page table; a later table with the same
                  // table id replaces the earlier one.
                  ColorLookupTable table = DvbParser.parseColorLookupTable(bitArray, dataFieldLength);
                  state.colorLookupTables.put(table.id, table);
                  break;
               }
               if(pageId == state.ancillaryPageId) {
                  ColorLookupTable table = DvbParser.parseColorLookupTable(bitArray, dataFieldLength);
                  state.ancillaryColorLookupTables.put(table.id, table);
               }
               break;
            case 19:
               // object data segment
               if(pageId == state.pageId) {
                  // Same page-before-ancillary order as the colour tables; an object with a
                  // repeated id replaces the stored one.
                  ObjectData objectData = DvbParser.parseObjectData(bitArray);
                  state.objects.put(objectData.id, objectData);
                  break;
               }
               if(pageId == state.ancillaryPageId) {
                  ObjectData objectData = DvbParser.parseObjectData(bitArray);
                  state.ancillaryObjects.put(objectData.id, objectData);
               }
               break;
            case 20:
               // display definition segment
               if(pageId == state.pageId) {
                  bitArray.skipBits(4);
                  boolean windowed = bitArray.readBit();
                  bitArray.skipBits(3);
                  int width = bitArray.readBits(16);
                  int height = bitArray.readBits(16);
                  int horizontalMax;
                  int verticalMin;
                  int verticalMax;
                  int horizontalMin;
                  // Without the window flag the drawable window is the whole display, from 0 up to
                  // the declared width and height.
                  if(windowed) {
                     horizontalMin = bitArray.readBits(16);
                     horizontalMax = bitArray.readBits(16);
                     verticalMin = bitArray.readBits(16);
                     verticalMax = bitArray.readBits(16);
                  } else {
                     horizontalMax = width;
                     verticalMax = height;
                     horizontalMin = 0;
                     verticalMin = 0;
                  }
                  state.displayWindow = new DisplayWindow(width, height, horizontalMin, horizontalMax, verticalMin, verticalMax);
               }
               break;
            default:
               break;
         }
         bitArray.skipBytes(dataFieldLimit - bitArray.getBytePosition());
      }

      // state holds the value last read in the loop, the parser's page state.
      PageComposition composition = state.pageComposition;
      List list;
      if(composition != null) {
         DisplayWindow display = state.displayWindow;
         // Uses the parser's default window when no display definition segment has been stored.
         if(display == null) {
            display = parser.defaultDisplayWindow;
         }
         Bitmap bitmap = parser.bitmap;
         Canvas canvas = parser.canvas;
         // The shared bitmap is one pixel larger than the display width and height, so 719 x 575
         // gives 720 x 576; it is recreated only when that size changes and is otherwise reused
         // across calls.
         if(bitmap == null || display.width + 1 != bitmap.getWidth() || display.height + 1 != parser.bitmap.getHeight()) {
            canvas.setBitmap(parser.bitmap = Bitmap.createBitmap(display.width + 1, display.height + 1, Bitmap.Config.ARGB_8888));
         }
         ArrayList cues = new ArrayList();
         SparseArray pageRegions = (SparseArray)composition.regions;
         // Each region in the page composition yields at most one cue; a region with no stored
         // composition is skipped, and restore still balances the save.
         for(int index = 0; index < pageRegions.size(); index++) {
            canvas.save();
            PageRegion pageRegion = (PageRegion)pageRegions.valueAt(index);
            int regionId = pageRegions.keyAt(index);
            RegionComposition region = (RegionComposition)state.regions.get(regionId);
            if(region == null) {
               canvas.restore();
               continue;
            }
            // The region origin is the page address offset by the window minimum, so address
            // 100,400 in a window starting at 40,20 lands at 140,420.
            int baseX = pageRegion.horizontalAddress + display.horizontalMin;
            int baseY = pageRegion.verticalAddress + display.verticalMin;
            // Drawing is clipped to both the region and the window's maximum edges, so objects
            // cannot paint outside either.
            int clipRight = Math.min(region.width + baseX, display.horizontalMax);
            int regionHeight = region.height;
            int regionBottom = baseY + regionHeight;
            canvas.clipRect(baseX, baseY, clipRight, Math.min(regionBottom, display.verticalMax));
            SparseArray tables = state.colorLookupTables;
            int clutId = region.clutId;
            // Colour tables are looked up in the page tables first, then the ancillary tables,
            // then the parser's default.
            ColorLookupTable table = (ColorLookupTable)tables.get(clutId);
            if(table == null) {
               table = (ColorLookupTable)state.ancillaryColorLookupTables.get(clutId);
               if(table == null) {
                  table = parser.defaultColorLookupTable;
               }
            }
            for(int objectIndex = 0; objectIndex < region.regionObjects.size(); objectIndex++) {
               int objectId = region.regionObjects.keyAt(objectIndex);
               RegionObject regionObject = (RegionObject)region.regionObjects.valueAt(objectIndex);
               // Objects are looked up in the page objects first, then the ancillary objects; an
               // id found in neither is drawn as nothing.
               ObjectData objectData = (ObjectData)state.objects.get(objectId);
               if(objectData == null) {
                  objectData = (ObjectData)state.ancillaryObjects.get(objectId);
               }
               if(objectData != null) {
                  Paint paint;
                  // A null paint is passed when the object's non-modifying colour flag is set;
                  // otherwise the parser's default paint is used.
                  if(objectData.nonModifyingColorFlag) {
                     paint = null;
                  } else {
                     paint = parser.defaultPaint;
                  }
                  int x = regionObject.horizontalPosition + baseX;
                  int y = regionObject.verticalPosition + baseY;
                  int depth = region.depth;
                  // Region depth selects the table: 3 uses the 8-bit entries, 2 the 4-bit entries,
                  // and any other value the 2-bit entries.
                  int[] clutEntries = depth == 3 ? table.entries8Bit : depth == 2 ? table.entries4Bit : table.entries2Bit;
                  // top field on even lines, bottom field on odd lines
                  DvbParser.paintPixelDataSubBlocks(objectData.topFieldData, clutEntries, depth, x, y, paint, canvas);
                  DvbParser.paintPixelDataSubBlocks(objectData.bottomFieldData, clutEntries, depth, x, y + 1, paint, canvas);
               }
            }
            boolean fillFlag = region.fillFlag;
            int regionWidth = region.width;
            if(fillFlag) {
               int depth = region.depth;
               // The fill colour is the region's pixel code for its depth, indexed into the same
               // table chosen above, and the rectangle is drawn within the current clip.
               int color = depth == 3 ? table.entries8Bit[region.pixelCode8Bit]
                     : depth == 2 ? table.entries4Bit[region.pixelCode4Bit] : table.entries2Bit[region.pixelCode2Bit];
               Paint fillPaint = parser.fillRegionPaint;
               fillPaint.setColor(color);
               canvas.drawRect(baseX, baseY, baseX + regionWidth, regionBottom, fillPaint);
            }
            // The cue bitmap is cut from the shared bitmap at the region origin with the region's
            // full width and height, before the canvas is cleared below.
            Cue.Builder builder = new Cue.Builder().setBitmap(Bitmap.createBitmap(parser.bitmap, baseX, baseY, regionWidth, regionHeight));
            float displayWidth = display.width;
            // Position, line, size and bitmap height are all fractions of the display size with
            // start anchors; baseX 72 on a display width of 720 gives position 0.1.
            Cue.Builder positioned = builder.setPosition(baseX / displayWidth).setPositionAnchor(0);
            float displayHeight = display.height;
            cues.add(positioned.setLine(baseY / displayHeight, 0).setLineAnchor(0).setSize(regionWidth / displayWidth)
                  .setBitmapHeight(regionHeight / displayHeight).build());
            // Clearing while the region's clip is still active empties only that region, so the
            // next region and the next decode start from transparent pixels.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.restore();
         }
         list = Collections.unmodifiableList(cues);
      } else {
         list = Collections.emptyList();
      }
      // With no page composition stored, the subtitle carries an empty cue list.
      return new DvbSubtitle(list, 1);
   }
}
