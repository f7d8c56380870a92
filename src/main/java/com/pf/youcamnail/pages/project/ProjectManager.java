/*
 * Keeps an in-memory registry of saved nail projects, each stored as a directory under projectsDir
 * holding project.json plus source, result and cover JPEGs. The singleton's constructor calls
 * reload, which loads only the JSON state of each complete project. openProject then loads the
 * full state including images, and unloadProject drops the images again; Project methods guarded
 * by checkLoaded throw between an unload and the next open. New work is edited in a temp project,
 * and createProject saves the manicurist and result there and copies the directory into a
 * UUID-named directory that becomes the registered project. getProjects returns a snapshot sorted
 * newest first by modifiedTime.
 */
package com.pf.youcamnail.pages.project;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pf.common.debug.NotAnError;
import com.pf.common.io.BitmapDecoder;
import com.pf.common.io.FileSystemStorage;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.TempDirectoryStorage;
import com.pf.common.io.WriteStorage;
import com.pf.common.io.IO;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.manicure.CompositePersistable;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.PersistentState;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.template.TemplateRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProjectManager {
    private static final Gson gson = new Gson();
    private static final String PROJECT_JSON = "project.json";

    /**
     * Evaluated once at class load; it ends with a separator, so names can be appended directly.
     * createTempProject relies on this.
     */
    public static final String projectsDir = Globals.getInstance().getApplicationContext().getExternalFilesDir(null) + File.separator + "Project" + File.separator;

    /**
     * Keyed by projectId, which is the project directory's name; for registered projects that is
     * the UUID from createProject.
     */
    private final Map<String, Project> projects = new HashMap<String, Project>();

    public static final class Project {
        public final String projectId;
        private final File projectDir;
        private final File projectJsonFile;
        public final File resultFile;
        public final File sourceFile;
        public final File coverFile;

        /**
         * Stays as this default when project.json is absent, because loadState returns before
         * replacing it.
         */
        private State state = new State();

        /**
         * Reads only project.json, without images; reload uses this for every project it scans.
         */
        private static Project load(File projectDir) {
            return new Project(projectDir, false);
        }

        /**
         * Creates a project and loads its full state.
         *
         * @param projectDir project directory
         * @return the project
         */
        private static Project createNew(File projectDir) {
            return new Project(projectDir, true);
        }

        /**
         * Both paths end with stateLoaded set to true, so a freshly built Project always passes
         * checkLoaded.
         */
        private Project(File projectDir, boolean preLoad) {
            projectId = projectDir.getName();
            this.projectDir = projectDir;
            projectJsonFile = new File(projectDir, PROJECT_JSON);
            resultFile = new File(projectDir, "result.jpg");
            sourceFile = new File(projectDir, "source.jpg");
            coverFile = new File(projectDir, "cover.jpg");

            if (preLoad) {
                loadFull();
            } else {
                loadLight();
            }
        }

        public State.Hand getHand() {
            checkLoaded();
            return state.hand;
        }

        public boolean isUserHand() {
            checkLoaded();
            return state.hand.isUserHand;
        }

        public void setUserHand(boolean isUserHand) {
            checkLoaded();
            state.hand.isUserHand = isUserHand;
        }

        public boolean isLeftHand() {
            checkLoaded();
            return state.hand.isLeftHand;
        }

        public void setLeftHand(boolean isLeftHand) {
            checkLoaded();
            state.hand.isLeftHand = isLeftHand;
        }

        public boolean hasProjectJson() {
            checkLoaded();
            return projectJsonFile.canRead();
        }

        public boolean hasSourceImage() {
            checkLoaded();
            return sourceFile.canRead();
        }

        /**
         * Replaces any stored nails with one entry per Finger, in Finger.values() order. The
         * getters below depend on that order, indexing the list by ordinal.
         */
        public void saveNails(Manicurist manicurist) {
            checkLoaded();
            state.hand.nails.clear();
            for (Finger finger : Finger.values()) {
                State.Hand.Nail nail = new State.Hand.Nail();
                nail.position = manicurist.getNail(finger).getCornerPosition();
                nail.rollDegree = manicurist.getNail(finger).getRotation();
                state.hand.nails.add(nail);
            }
        }

        /**
         * The list is indexed only when it holds exactly one nail per finger. A missing or partial
         * list (for example an empty one before saveNails) yields null here and 0 in getNailRoll.
         */
        public CornerPosition getNailPosition(Finger finger) {
            checkLoaded();
            State.Hand.Nail nail = null;
            if (state.hand.nails.size() == Finger.values().length) {
                nail = state.hand.nails.get(finger.ordinal());
            }
            return nail != null ? nail.position : null;
        }

        public float getNailRoll(Finger finger) {
            checkLoaded();
            State.Hand.Nail nail = null;
            if (state.hand.nails.size() == Finger.values().length) {
                nail = state.hand.nails.get(finger.ordinal());
            }
            return nail != null ? nail.rollDegree : 0f;
        }

        public String getTopcoat(Finger finger) {
            checkLoaded();
            // Entries are read by finger ordinal only when the list has exactly Finger.COUNT
            // items; otherwise every finger reads as the empty string.
            if (getHand().topcoat.size() == Finger.COUNT) {
                return getHand().topcoat.get(finger.ordinal());
            }

            return "";
        }

        public void setTopcoat(Finger finger, String topcoatId) {
            checkLoaded();
            if (getHand().topcoat.size() == Finger.COUNT) {
                getHand().topcoat.set(finger.ordinal(), topcoatId);
            } else {
                // When the size is not Finger.COUNT, Finger.COUNT empty strings are appended first
                // so the set by ordinal below has a slot. Starting from an empty list, this leaves
                // one entry per finger with only the requested one filled.
                for (int i = 0; i < Finger.COUNT; ++i) {
                    getHand().topcoat.add("");
                }
                getHand().topcoat.set(finger.ordinal(), topcoatId);
            }
        }

        public boolean isTemp() {
            // createTempProject names its directory ".temp", so that project's id matches here;
            // UUID-named projects do not.
            return projectId.contains(".temp");
        }

        /**
         * These lighting accessors skip checkLoaded, so they still work after unload.
         */
        public float getLightingStrength() {
            return state.hand.lightingStrength;
        }

        public void setLightingStrength(float lightingStrength) {
            state.hand.lightingStrength = lightingStrength;
        }

        public void setTipLightFromLeft(boolean isFromLeft) {
            state.hand.tipLightFromLeft = isFromLeft;
        }

        public boolean isTipLightFromLeft() {
            return state.hand.tipLightFromLeft;
        }

        public boolean isCustomized() {
            // hasNoLook uses TextUtils.isEmpty, which treats both null and "" as no look.
            return state.hand.lookId.equals("customized");
        }

        public boolean hasNoLook() {
            return TextUtils.isEmpty(state.hand.lookId);
        }

        private void checkLoaded() {
            if (!stateLoaded) {
                throw new IllegalStateException("did NOT load state file!");
            }
        }

        public boolean isComplete() {
            // The cover file is not part of this check; reload and createProject register a
            // project only when these three files exist.
            return projectJsonFile.exists() && resultFile.exists() && sourceFile.exists();
        }

        public void setSource(Bitmap sourceBmp) {
            checkLoaded();
            state.source = (PersistentImage.of("source.jpg", sourceBmp, Bitmaps.Codec.JPEG_90_CODEC));
        }

        public void loadManicurist(Manicurist manicurist) {
            manicurist.load(new FileSystemStorage(projectDir));
        }

        public Bitmap getSourceImage() {
            // For a model hand the image comes from the skin template rather than the project
            // files. An empty skinId falls back to "hand_a", and that id is written back into the
            // state.
            if (!isUserHand()) {
                String template_id = getHand().skinId;
                if (TextUtils.isEmpty(template_id)) {
                    template_id = "hand_a";
                }

                TemplateRepository.Skin skinTemplate = TemplateRepository.findById(TemplateRepository.TemplateKind.SKIN, template_id);
                getHand().skinId = template_id;

                // A pool size above 1 is used directly as BitmapFactory's inSampleSize, decoding
                // the template scaled down by that factor in each dimension; otherwise the
                // template is decoded at full size.
                int sampleSize = TemplateRepository.Skin.poolSize();
                if (sampleSize <= 1) return BitmapDecoder.decodeFrom(skinTemplate, skinTemplate.getPattern());
                Log.info("Project", "Model hand sampling:" + sampleSize);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmaps.DEFAULT_OPTIONS.inPreferredConfig;
                options.inMutable = Bitmaps.DEFAULT_OPTIONS.inMutable;
                options.inSampleSize = sampleSize;
                return BitmapDecoder.decodeAndClose(skinTemplate.open(skinTemplate.getPattern()), true, options);
            }

            // For a user hand, the in-memory source image is tried first and returned through
            // Bitmap.createBitmap. When it is absent, source.jpg is decoded from disk.
            if (state.source != null) {
                Bitmap bmp = state.source.getBitmap();
                if (bmp != null)
                    return Bitmap.createBitmap(bmp);
            }

            Bitmap retBmp = null;

            // Returns null when source.jpg is unreadable or cannot be opened.
            if (hasSourceImage()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(sourceFile);
                    retBmp = BitmapDecoder.decode(fis);
                } catch (FileNotFoundException e) {
                    Log.d("Project", "", e);
                } finally {
                    if (fis != null) IO.closeQuietly(fis);
                }
            } else {
                Log.info("Project", "getSourceImage return null! isUserHand:" + isUserHand() + ", canSrcImageRead:" + hasSourceImage() + ", mState.source:" + ((state.source == null) ? "null" : state.source));
            }
            return retBmp;
        }

        @SuppressWarnings({"ResultOfMethodCallIgnored", "TryFinallyCanBeTryWithResources"})
        public Bitmap saveCover(Bitmap outBmp) {
            // write the cover into a temporary dir, then copy it into the project
            final File coverTmpDir = new File(Globals.getInstance().getExternalCacheDir() + projectId);
            final File destination = new File(coverTmpDir, "cover.jpg");
            final TempDirectoryStorage tempDirectoryStorage = TempDirectoryStorage.create(coverTmpDir);

            try {
                // Height is derived from width for a 3:4 frame. For a 750x1200 bitmap, height =
                // 750 / 0.75 = 1000 < 1200, so rows starting at (1200 - 1000) / 2 = 100 are kept
                // as a 750x1000 bitmap. A bitmap no taller than 1000 is left uncropped.
                int width = outBmp.getWidth();
                int height = (int) (outBmp.getWidth() / 0.75F);
                if (height < outBmp.getHeight()) {
                    // crop center
                    outBmp = Bitmap.createBitmap(outBmp, 0, (outBmp.getHeight() - height) / 2, width, height);
                }

                PersistentImage.of("cover.jpg", outBmp, Bitmaps.Codec.JPEG_50_CODEC).writeTo(tempDirectoryStorage);
            } finally {
                // The temp storage is closed before the copy, whether or not writing succeeded.
                IO.closeQuietly(tempDirectoryStorage);
            }

            try {
                // Copies only if the JPEG actually landed in the temp directory. Copy errors are
                // printed and swallowed, and the temp directory is deleted either way.
                if (destination.exists()) {
                    FileUtils.copy(destination, coverFile);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                FileUtils.delete(coverTmpDir);
            }

            // Returns the cropped bitmap when cropping happened, so the caller gets the exact
            // image that was saved.
            return outBmp;
        }

        /**
         * Serialized by Gson into project.json, so renaming a field changes its JSON key and
         * existing files lose that value. Images are persisted separately through createPersistable.
         */
        public static final class State extends PersistentState {
            String version = "1.0";
            PersistentImage source;
            PersistentImage result;
            /**
             * Set to the current time in milliseconds by saveResult; NEWEST_FIRST sorts on it.
             */
            long modifiedTime;
            public final Hand hand = new Hand();

            private State() {
            }

            public static final class Hand {
                public boolean isUserHand;
                public boolean isLeftHand = true;
                public String skinId = "";
                public String lookId = "";
                public String shapeId = "";
                public String backgroundId = "";
                public List<Nail> nails = new ArrayList<Nail>();
                public boolean tipLightFromLeft;
                public List<String> topcoat = new ArrayList<String>();
                public float lightingStrength = -1f;

                private Hand() {
                }

                public static final class Nail {
                    public CornerPosition position;
                    public float rollDegree;

                    private Nail() {
                    }

                    @Override
                    public String toString() {
                        return "Project.State.Hand.Nail [" +
                                "position=Project.State.Hand.Nail.CornerPosition [" + position +
                                "],rollDegree=" + rollDegree +
                                "]";
                    }
                }

                @Override
                public String toString() {
                    return "Project.State.Hand [" +
                            "isUserHand=" + isUserHand +
                            ", isLeftHand=" + isLeftHand +
                            ", skinId=" + skinId +
                            ", lookId=" + lookId +
                            ", shapeId=" + shapeId +
                            ", backgroundId=" + backgroundId +
                            ",nails=" + nails +
                            ",lightingStrength=" + lightingStrength +
                            "]";
                }
            }

            @Override
            protected CompositePersistable createPersistable() {
                return CompositePersistable.of(source, result);
            }

            @Override
            public String toString() {
                return "Project.State [" +
                        "source=" + source +
                        ", result=" + result +
                        ",, modifiedTime=" + modifiedTime +
                        ", hand=" + hand +
                        "]";
            }

            /**
             * Only the images are dropped; hand data and modifiedTime stay, so the project can
             * still be sorted and listed after unload.
             */
            private void clearImages() {
                source = null;
                result = null;
            }
        }

        /**
         * Guards the state accessors through checkLoaded. It is set by loadLight and loadFull and
         * cleared by unload.
         */
        private boolean stateLoaded;

        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        private void saveResult(WriteStorage storage, Bitmap bmp) {
            checkLoaded();
            final int width = bmp.getWidth();
            // Applies the same 3:4 center crop as saveCover.
            final int height = (int) (bmp.getWidth() / 0.75f); // crop top/bottom to keep ratio 3:4 (0.75)
            if (height < bmp.getHeight()) {
                bmp = Bitmap.createBitmap(bmp, 0, (bmp.getHeight() - height) / 2, width, height);
            }

            // The result image is stored at JPEG quality 50 and timestamped before saving.
            // saveState then writes both the JSON and the images, so the result file only reaches
            // storage through that call.
            state.result = PersistentImage.of("result.jpg", bmp, Bitmaps.Codec.JPEG_50_CODEC);
            Date d = Calendar.getInstance().getTime();
            state.modifiedTime = d.getTime();
            saveState(storage);
        }

        private void loadState(ReadStorage storage, boolean fullState) {
            // With no project.json the current state is kept, for example the empty default of a
            // brand-new project.
            if (!projectJsonFile.exists()) return;

            InputStreamReader ips = IO.newReader(storage.open(PROJECT_JSON));
            try {
                // Gson builds a new State object that replaces the previous one, including any
                // images loaded earlier.
                state = gson.fromJson(ips, State.class);
            } finally {
                IO.closeQuietly(ips);
            }

            // The light load stops after the JSON; images are read only for a full load.
            if (fullState) {
                loadUiState(storage);
            }

            logEvent("loadUIStateFromFile");
        }

        private void loadUiState(ReadStorage storage) {
            state.readFrom(storage);
            // An existing source.jpg takes precedence and replaces whatever source image readFrom
            // produced.
            if (sourceFile.exists())
                state.source = PersistentImage.fromFile("source.jpg", sourceFile);
        }

        private void logEvent(String loadui) {
        }

        private void saveState(WriteStorage storage) {
            OutputStreamWriter ops = IO.newWriter(storage.openWrite(PROJECT_JSON, true));
            try {
                // The JSON is written first, then the images through state.writeTo, which uses the
                // source and result returned by createPersistable.
                gson.toJson(state, ops);
            } finally {
                IO.closeQuietly(ops);
            }

            state.writeTo(storage);

            logEvent("loadUIStateFromFile");
        }

        private void loadLight() {
            FileSystemStorage projectStorage = new FileSystemStorage(projectDir);
            loadState(projectStorage, false);
            stateLoaded = true;
        }

        private void loadFull() {
            FileSystemStorage projectStorage = new FileSystemStorage(projectDir);
            loadState(projectStorage, true);
            stateLoaded = true;
        }

        /**
         * After this, checkLoaded-guarded methods throw until openProject calls loadFull again.
         */
        private void unload() {
            state.clearImages();
            stateLoaded = false;
        }

        static final Comparator<Project> NEWEST_FIRST = new Comparator<Project>() {
            @Override
            public int compare(Project lhs, Project rhs) {
                final long lhs_t = lhs.state.modifiedTime;
                final long rhs_t = rhs.state.modifiedTime;
                // Sorts descending: when lhs has time 100 and rhs has 200, compare returns 1, so
                // rhs comes first.
                return lhs_t < rhs_t ? 1 : lhs_t > rhs_t ? -1 : 0;
            }
        };
    }


    public static ProjectManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Rebuilds the registry from disk, loading only JSON state for each project. Hidden
     * directories such as ".temp" (a dot name counts as hidden on Unix-like systems) are skipped,
     * as is any directory that fails isComplete. listFiles returns null when the directory is
     * missing, and the registry then stays empty.
     */
    public void reload() {
        projects.clear();
        File fProjectsDir = new File(projectsDir);
        if (fProjectsDir.listFiles() != null) {
            for (final File dir : fProjectsDir.listFiles()) {
                if (dir.isDirectory() && !dir.isHidden()) {
                    Project prj = Project.load(dir);
                    if (prj.isComplete()) {
                        projects.put(prj.projectId, prj);
                    }
                }
            }
        }
    }

    public synchronized List<Project> getProjects() {
        // A sorted copy wrapped as unmodifiable, so later registry changes do not show up in it.
        final ArrayList<Project> result = new ArrayList<Project>(projects.values());
        Collections.sort(result, Project.NEWEST_FIRST);
        return Collections.unmodifiableList(result);
    }

    /**
     * Loads full state, including images, into the registered instance and returns it. Returns
     * null for an id that is not registered, such as the temp project.
     */
    public synchronized Project openProject(String projectId) {
        Log.trace("Project", "Open project with id=" + projectId, new NotAnError());
        Project project = projects.get(projectId);
        if (project != null) {
            Log.info("Project", "Get project with id=" + projectId + " from memory");
            project.loadFull();
        } else {
            Log.info("Project", "id=" + projectId + " is not in memory");
        }
        return project;
    }

    public synchronized void unloadProject(String projectId) {
        Log.trace("Project", "Close project with id=" + projectId, new NotAnError());
        final Project project = projects.get(projectId);
        if (project != null) {
            Log.info("Project", "Unload project with id=" + projectId);
            project.unload();
        }
    }

    /**
     * For an already registered project, the result is written in place and the same Project is
     * returned. Otherwise the result is written first, then copied, and a new registered Project
     * is built from the copy.
     */
    public synchronized Project createProject(Project tmpProject, Manicurist manicurist, Bitmap outBmp) {
        // A UUID directory is created up front for either branch; the update branch deletes it
        // again since it is not used.
        TempDirectoryStorage tds = TempDirectoryStorage.create(tmpProject.projectDir);
        String uuid = UUID.randomUUID().toString();
        File projectDest = new File(projectsDir, uuid);
        if (!projectDest.exists())
            projectDest.mkdir();

        // A registered project is updated in place: the manicurist and result are written into its
        // own directory and the same instance is returned.
        if (projects.containsKey(tmpProject.projectId)) { // update project result
            try {
                manicurist.save(tds);
                tmpProject.saveResult(tds, outBmp);
            } finally {
                IO.closeQuietly(tds);
                FileUtils.delete(projectDest);
            }
            return tmpProject;
        } else { // brand new project result
            try {
                manicurist.save(tds);
                tmpProject.saveResult(tds, outBmp);
            } finally {
                IO.closeQuietly(tds);
            }

            // For a new project, storage is closed before the whole temp directory is copied to
            // the UUID directory. Copy failures surface as a RuntimeException.
            try {
                FileUtils.copy(tmpProject.projectDir, projectDest);
            } catch (Throwable e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        // Loads the copy fully. Its projectId is the UUID because it comes from the directory
        // name, matching the registry key used below.
        Project project = Project.createNew(projectDest);

        // The project is not registered yet, so deleteProject returns early here; deleting the
        // directory is what actually removes the partial copy.
        if (!project.isComplete()) {
            deleteProject(project.projectId);
            FileUtils.delete(project.projectDir);
            throw ExceptionUtils.toRuntimeException(new FileNotFoundException());
        }
        projects.put(uuid, project);
        return project;
    }

    /**
     * Unknown ids are ignored. Otherwise images are dropped, the directory is deleted, and the id
     * is removed from the registry.
     */
    public synchronized void deleteProject(String projectId) {
        if (!projects.containsKey(projectId)) return;

        Project project = projects.get(projectId);
        project.unload();
        FileUtils.delete(project.projectDir);
        projects.remove(projectId);
    }

    public Project createTempProject() {
        // Creates the ".temp" directory inside projectsDir, which relies on projectsDir ending
        // with a separator. An existing directory is deleted and recreated, so each temp project
        // starts empty.
        File projectDest = new File(projectsDir + ".temp");
        if (projectDest.isDirectory() && projectDest.exists()) {
            FileUtils.delete(projectDest);
            projectDest.mkdir();
        }
        return Project.createNew(projectDest);
    }

    private ProjectManager() {
        reload();
    }

    /**
     * The holder class is initialized on the first getInstance call, which is when the
     * constructor's reload scans disk.
     */
    private static class Holder {
        private static final ProjectManager INSTANCE = new ProjectManager();
    }
}
